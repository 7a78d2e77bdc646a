// Stand-in for the premium helper's utilities: the list of themes it already holds (none here),
// and its result type.
package com.zipoapps.premiumhelper.util

import android.content.Context
import com.prideza.miglobalthemes.model.MiuiTheme

object r_2 {
    fun B(context: Context) = ArrayList<MiuiTheme>()
}

class C_2<T>(val value: T)
