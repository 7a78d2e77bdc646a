/*
 * Shows filteredItems as rows, each with a name, a lock mark and a preview fetched in the
 * background, and opens the detail screen when a row is tapped. items holds everything, and
 * WallpapersFilter swaps in filteredItems. Binding the last row signals bottomReachedListener.
 */
package adapters

import G1.l_2
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.wallpaper.util.fetchBitmap
import com.prideza.miglobalthemes.R
import com.prideza.miglobalthemes.WallpaperDetailActivity
import com.prideza.miglobalthemes.model.Constants
import com.prideza.miglobalthemes.model.WallpapersWorld
import com.zipoapps.premiumhelper.d_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The wallpapers grid: view type 1 (the classic layout) takes a whole row, 0 a grid cell. */
class WallpapersAdapter : RecyclerView.Adapter<WallpapersAdapter.Holder>() {
    var items: ArrayList<WallpapersWorld>? = null
    var filteredItems: ArrayList<WallpapersWorld>? = null
    var filterMode: l_2 = l_2.b
    var filter: Filter? = null
    var bottomReachedListener: BottomReachedListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.wallpaper_name)
        val preview: ImageView = view.findViewById(R.id.wallpaper_preview)
        val lock: View = view.findViewById(R.id.wallpaper_lock)
    }

    /**
     * A null filteredItems counts as zero rows, so onBindViewHolder is only reached once it is
     * set, which its !! relies on.
     */
    override fun getItemCount() = filteredItems?.size ?: 0

    /**
     * The view type is 1 only while filterMode equals l_2.a; both types inflate the same item
     * layout.
     */
    override fun getItemViewType(position: Int) = if (filterMode == l_2.a) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_wallpaper, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = filteredItems!![position]
        val context = holder.itemView.context
        holder.name.text = item.Name
        // The lock shows only for premium items, and only while d_2.c() returns false.
        holder.lock.visibility = if (item.Premium && !d_2.c()) View.VISIBLE else View.GONE
        (context as LifecycleOwner).lifecycleScope.launch {
            // The context must be a LifecycleOwner, or the cast throws. The fetch runs on IO and
            // the bitmap is set back on the main thread; a null bitmap clears the preview.
            val bitmap = withContext(Dispatchers.IO) { fetchBitmap(Constants.BASE_URL + item.PreviewLink) }
            holder.preview.setImageBitmap(bitmap)
        }
        holder.itemView.setOnClickListener {
            context.startActivity(Intent(context, WallpaperDetailActivity::class.java)
                .putExtra(Constants.WALLPAPER_DETAIL_PARAM_KEY, item))
        }
        // With 20 rows, binding position 19 calls onBottomReached(19), and it calls it again
        // whenever that row is rebound.
        if (position == itemCount - 1) bottomReachedListener?.onBottomReached(position)
    }
}
