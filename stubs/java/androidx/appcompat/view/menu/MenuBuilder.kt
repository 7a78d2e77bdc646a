// Stand-in for androidx.appcompat's MenuBuilder (served only as an AAR): a framework menu that
// hands item taps to its callback.
package androidx.appcompat.view.menu

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu

class MenuBuilder(context: Context) {
    interface Callback {
        fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean
        fun onMenuModeChange(menu: MenuBuilder)
    }

    val menu: Menu = PopupMenu(context, View(context)).menu
    var callback: Callback? = null

    /** True when the callback took the tap (the item is then not selected). */
    fun performItemAction(item: MenuItem) = callback?.onMenuItemSelected(this, item) ?: false
}
