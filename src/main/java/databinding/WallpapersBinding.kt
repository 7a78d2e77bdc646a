/*
 * Holds the wallpapers screen's root, its empty-status layout and its RecyclerView.
 */
package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import status.StatusLayoutBinding

class WallpapersBinding(
    val root: ConstraintLayout,
    val statusLayout: StatusLayoutBinding,
    val wallpapersRecycler: RecyclerView
)
