/*
 * Holds the search screen's views: the search field, the toolbar, the no-results status layout,
 * the result list and the wrapped progress bar.
 */
package search

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import progress.ProgressBarBinding
import status.StatusLayoutBinding

class SearchThemeBinding(
    val root: ConstraintLayout,
    val searchView: SearchView,
    val toolbar: Toolbar,
    val statusLayout: StatusLayoutBinding,
    val recyclerView: RecyclerView,
    val progressBinding: ProgressBarBinding
)
