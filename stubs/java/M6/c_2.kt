// Stand-in for the premium helper's offering screen: opens the helper's offering stand-in.
package M6

import android.app.Activity
import com.zipoapps.premiumhelper.PremiumHelper

class c_2 {
    companion object a_2 {
        fun a(activity: Activity, source: String, theme: Int) = PremiumHelper.getInstance().showOffering(activity, source)
    }
}
