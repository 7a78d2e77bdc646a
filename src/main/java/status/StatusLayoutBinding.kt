/*
 * layout is another name for rootLayout; both return the same view.
 */
package status

import android.widget.LinearLayout

/** The status layout shown when a list has nothing to show. */
class StatusLayoutBinding(val rootLayout: LinearLayout) {
    val layout: LinearLayout get() = rootLayout
}
