/*
 * Switches the search screen between the result list and its no-results layout each time filtering
 * finishes.
 */
package app.wallpaper.ui

import android.view.View
import android.widget.Filter
import com.prideza.miglobalthemes.SearchThemeActivity

class SearchFilterListener(val activity: SearchThemeActivity,
                           val query: String?) : Filter.FilterListener {

    override fun onFilterComplete(count: Int) {
        // No-results shows only for an empty adapter with a non-blank query; a blank query keeps
        // the list. The query must be non-null whenever the adapter is empty.
        if (activity.listViewSearchAdapter.itemCount < 1 && query!!.trim { it <= ' ' }.isNotEmpty()) {
            activity.listViewSearch.visibility = View.GONE
            activity.noResults.rootLayout.visibility = View.VISIBLE
        } else {
            activity.listViewSearch.visibility = View.VISIBLE
            activity.noResults.rootLayout.visibility = View.GONE
        }
    }
}
