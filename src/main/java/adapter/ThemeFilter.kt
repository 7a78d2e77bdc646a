/*
 * Narrows SearchThemeAdapter's themes to a query. performFiltering builds the list of matches on
 * Filter's worker thread, and publishResults copies it into the adapter on the main thread and
 * toggles the placeholder. The shown list therefore changes only on the main thread.
 */
package adapter

import android.widget.Filter
import com.prideza.miglobalthemes.model.MiuiTheme

/** Keeps the themes whose name, author or link contain the text, ignoring case. */
class ThemeFilter(private val adapter: SearchThemeAdapter) : Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        // A null query counts as empty, and " Miui " becomes "Miui", which still matches "MIUI11"
        // because case is ignored; null fields never match.
        val text = constraint?.toString()?.trim() ?: ""
        val kept = ArrayList(adapter.themes.filter { theme ->
            listOf(theme.Name, theme.Author, theme.Link).any { it?.contains(text, true) == true }
        })
        return FilterResults().apply { values = kept; count = kept.size }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        adapter.filteredThemes.clear()
        adapter.filteredThemes.addAll(results.values as ArrayList<MiuiTheme>)
        adapter.notifyDataSetChanged()
        if (adapter.filteredThemes.isEmpty()) adapter.placeholder?.showPlaceHolder() else adapter.placeholder?.hidePlaceHolder()
    }
}
