// Stand-in for the premium helper's remote config reader.
package z6

import com.zipoapps.premiumhelper.PremiumHelper

class a_2 {
    object a_3 {
        fun a(helper: PremiumHelper, key: String, default: String) = helper.remoteConfig(key, default)
    }
}
