/*
 * Returns true only when d resolves to DATA_CHANGE or ANY_CHANGE.
 */
package app.transition.diff

import U5.d_2
import g6.I3
import g6.J0_2

fun J0_2.needsRefresh(resolver: d_2): Boolean =
    when (d.a(resolver)) {
        I3.DATA_CHANGE, I3.ANY_CHANGE -> true
        else -> false
    }
