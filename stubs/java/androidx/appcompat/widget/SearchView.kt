// Stand-in for androidx.appcompat.widget (served only as an AAR): the framework's SearchView and
// Toolbar under AppCompat's names.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet

/**
 * Extends the framework SearchView, which androidx's SearchView does not.
 */
class SearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    android.widget.SearchView(context, attrs) {
    interface OnQueryTextListener : android.widget.SearchView.OnQueryTextListener

    fun setOnQueryTextListener(listener: OnQueryTextListener?) =
        super.setOnQueryTextListener(listener)
}

class Toolbar(context: Context, attrs: AttributeSet?) : android.widget.Toolbar(context, attrs)
