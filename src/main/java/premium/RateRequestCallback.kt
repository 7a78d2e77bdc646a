/*
 * Either answer finishes the activity, after RatingController has stored the answer.
 */
package premium

import android.app.Activity

/** Hears how the rate dialog ended and ends the back press that opened it. */
class RateRequestCallback(private val activity: Activity, private val rateAppManager: RateAppManager) {
    fun onRateResult(positive: Boolean) {
        activity.finish()
    }
}
