// Stand-in for the premium helper SDK (ads, billing and remote config are not rebuilt here).
// Premium status answers unpaid until a test's own call sets it; remote config reads the system
// property "premiumhelper.config.<key>", else the caller's default.
package com.zipoapps.premiumhelper

import android.app.Activity
import android.app.AlertDialog

class PremiumHelper private constructor() {
    /** Ad flags; h: an ad may follow the next action. */
    class AdFlags {
        var h = false
    }

    val n = AdFlags()
    var isPremium = false

    fun remoteConfig(key: String, default: String): String = System.getProperty("premiumhelper.config.$key") ?: default

    /** The ad after an action: none is shown; the flag is spent. */
    fun showAdAfterAction(activity: Activity) {
        n.h = false
    }

    /** The premium offering: a plain dialog that sells nothing. */
    fun showOffering(activity: Activity, source: String) {
        AlertDialog.Builder(activity).setTitle("Premium offering (stand-in)").setMessage(source)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    companion object {
        private val instance = PremiumHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Stand-in entry points of the premium helper: a() the helper, c() whether the user is premium. */
object d_2 {
    fun a() = PremiumHelper.getInstance()
    fun c() = PremiumHelper.getInstance().isPremium
}

class e_2 {
    companion object a_2 {
        fun a() = PremiumHelper.getInstance()
    }
}
