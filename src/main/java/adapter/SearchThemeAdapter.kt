/*
 * Binds the search screen's list of themes and turns a tap on a row into the screen's result. The
 * full list sits in themes, and the rows shown come from filteredThemes, which ThemeFilter empties
 * and refills in place before it notifies. placeholder is the empty-list view that the same filter
 * toggles. activity, themes and filteredThemes are lateinit, so all three must be set before the
 * RecyclerView first asks for a count or a row.
 */
package adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prideza.miglobalthemes.R
import com.prideza.miglobalthemes.SearchThemeActivity
import com.prideza.miglobalthemes.model.Constants
import com.prideza.miglobalthemes.model.MiuiTheme

/** Lists the filtered themes; choosing one returns its type (its Author) to the caller. */
class SearchThemeAdapter : RecyclerView.Adapter<SearchThemeAdapter.Holder>() {
    lateinit var activity: SearchThemeActivity
    lateinit var themes: ArrayList<MiuiTheme>
    lateinit var filteredThemes: ArrayList<MiuiTheme>
    var filter: Filter? = null
    var placeholder: ListPlaceholder? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.theme_name)
        val description: TextView = view.findViewById(R.id.theme_description)
    }

    /**
     * Counts only the filtered subset, so a query with no match gives zero rows.
     */
    override fun getItemCount() = filteredThemes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_theme, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val theme = filteredThemes[position]
        holder.name.text = theme.Name
        holder.description.text = theme.Link
        // The listener captures this row's theme, so a recycled holder that binds to another
        // position gets a new listener with that position's theme.
        holder.itemView.setOnClickListener {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra(Constants.THEME_TYPE_KEY, theme.Author))
            activity.finish()
        }
    }
}
