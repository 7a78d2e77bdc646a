/*
 * Checks each direct child and its subtree, never the root itself; it returns null when nothing
 * matches or the root is not a ViewGroup.
 */
package viewutil

import android.view.View
import androidx.viewbinding.ViewBindings

/** The view with the given id among the root's children, as ViewBindings finds it. */
object ViewLookup {
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
