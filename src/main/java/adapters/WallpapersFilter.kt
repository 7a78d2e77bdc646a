/*
 * Matches WallpapersAdapter's items against a query on Filter's worker thread and swaps the result
 * in on the main thread. A null or empty query keeps every item, and null items give an empty
 * result. publishResults replaces filteredItems instead of editing it, so items itself never
 * changes.
 */
package adapters

import android.widget.Filter
import com.prideza.miglobalthemes.model.WallpapersWorld

/** Keeps the wallpapers whose name, brand or tags contain the text, ignoring case. */
class WallpapersFilter(private val adapter: WallpapersAdapter) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val text = constraint?.toString()?.trim() ?: ""
        val kept = ArrayList(adapter.items.orEmpty().filter { item ->
            text.isEmpty() || listOf(item.Name, item.Brand, item.Tags).any { it?.contains(text, true) == true }
        })
        return FilterResults().apply { values = kept; count = kept.size }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        adapter.filteredItems = results.values as ArrayList<WallpapersWorld>
        adapter.notifyDataSetChanged()
    }
}
