/*
 * BackPressHandler runs it, and it hands the activity to the controller's dismiss.
 */
package premium

import android.app.Activity

/** The rating part of a back press that leaves: no rate dialog stays open behind it. */
class BackPressRatingAction(private val rateAppManager: RateAppManager) {
    fun run(activity: Activity) = rateAppManager.ratingController.dismiss(activity)
}
