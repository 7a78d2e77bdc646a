// Stand-in for the ad SDK's start-up, which is not rebuilt here: it does nothing.
package sdk.startup

import android.content.Context

object SdkInitializer {
    fun initialize(context: Context) {}
}
