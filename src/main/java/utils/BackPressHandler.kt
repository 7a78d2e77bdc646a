/*
 * Gates the rating step of a back press: the action runs only while the activity is not already
 * finishing, so a press after finish() does nothing here.
 */
package utils

import android.app.Activity
import premium.BackPressRatingAction

object BackPressHandler {
    /** Whether the back press goes on to leave the activity: not when it is already finishing. */
    fun shouldExit(activity: Activity) = !activity.isFinishing

    fun handle(activity: Activity, action: BackPressRatingAction) {
        if (shouldExit(activity)) action.run(activity)
    }
}
