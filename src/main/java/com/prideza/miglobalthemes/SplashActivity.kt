/*
 * Before the splash screen continues, reads the remote value "base_url" through PremiumHelper into
 * Constants.BASE_URL, with a built-in default, then hands the same result to the parent.
 */
package com.prideza.miglobalthemes

import com.prideza.miglobalthemes.model.Constants
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.d_2
import com.zipoapps.premiumhelper.ui.splash.PHSplashActivity
import com.zipoapps.premiumhelper.util.C_2
import z6.a_2

class SplashActivity : PHSplashActivity() {
    override fun n(result: C_2<Unit>) {
        val premiumHelper: PremiumHelper = d_2.a()
        Constants.BASE_URL = a_2.a_3.a(premiumHelper, "base_url", "https://storage.example/")
        super.n(result)
    }
}
