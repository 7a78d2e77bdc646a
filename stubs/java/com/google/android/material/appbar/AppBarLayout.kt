// Stand-in for Material's AppBarLayout (served only as an AAR): a vertical bar holding the toolbar.
package com.google.android.material.appbar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Keeps LinearLayout's horizontal default orientation; the library's bar forces vertical and adds
 * scroll behaviour.
 */
class AppBarLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
