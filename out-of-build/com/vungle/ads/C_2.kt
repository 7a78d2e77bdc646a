/*
 * Accepts a placement for this ad type only when it is interstitial or app-open.
 */
package com.vungle.ads

import android.content.Context
import x4.j_2

class C_2(context: Context) : x_2(context) {

    override final fun isValidAdTypeForPlacement(placement: j_2): Boolean {
        return placement.isInterstitial || placement.isAppOpen
    }
}
