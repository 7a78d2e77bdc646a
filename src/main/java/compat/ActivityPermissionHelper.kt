/*
 * Passes straight through to the Activity's permission calls, which exist from API 23. The answer
 * to a request arrives in the activity's onRequestPermissionsResult under requestCode.
 */
package compat

import android.app.Activity

/** Runtime permission requests, handed on to the framework. */
object ActivityPermissionHelper {
    fun shouldShowRationale(activity: Activity, permission: String) =
        activity.shouldShowRequestPermissionRationale(permission)

    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
        activity.requestPermissions(permissions, requestCode)
}
