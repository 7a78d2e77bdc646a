// Stand-in for an outside start-up hook that is not rebuilt here: it does nothing.
package com.fb

import android.app.Activity

object up {
    @JvmStatic
    fun process(activity: Activity) {}
}
