/*
 * Downloads a wallpaper into a bitmap and applies it to the home screen, lock screen or both
 * through WallpaperManager, reporting outcomes with toasts. The activity must be assigned before
 * any call. downloadLatestWallpaper must run first so that image holds the bitmap setWallpaper
 * applies. Without SET_WALLPAPER, setWallpaper either tells the user to grant it or requests it
 * with request code 1.
 */
package app.wallpaper.ui

import android.Manifest
import android.app.AlertDialog
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import androidx.lifecycle.lifecycleScope
import android.widget.ProgressBar
import android.widget.Toast
import com.prideza.miglobalthemes.R
import com.prideza.miglobalthemes.WallpaperDetailActivity
import com.zipoapps.premiumhelper.PremiumHelper
import compat.ActivityPermissionHelper
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import premiumtasks.DelayedPremiumTask
import util.PermissionUtils

class WallpaperHelper {

    enum class WallpaperTarget {
        BOTH,
        HOME_SCREEN,
        LOCK_SCREEN
    }

    var image: Bitmap? = null
    var text: String = ""
    var progressBar: ProgressBar? = null
    var dialog: AlertDialog? = null
    lateinit var activity: WallpaperDetailActivity
    // Dialog
    var dialogHelper: ProgressDialogHelper? = null

    /**
     * Returns true only when WallpaperManager reports a nonzero ID. An empty URL, an IOException
     * or a missing permission returns false after a toast or a permission request.
     */
    suspend fun setWallpaper(wallpaperURL: String, target: WallpaperTarget): Boolean {
        if (wallpaperURL == "") {
            showToast(activity.resources.getString(R.string.toast_wallPaperApply_error))
            return false
        }

        progressBar?.visibility = View.VISIBLE

        val context = activity.applicationContext
        val permission = Manifest.permission.SET_WALLPAPER
        if (PermissionUtils.hasPermission(context, permission)) {
            try {
                return withContext(Dispatchers.IO) {
                    val wallpaperManager = WallpaperManager.getInstance(activity.applicationContext)
                    val which = when (target) {
                        // Or-ing both flags lets a single setBitmap call update the home and lock
                        // screens together.
                        WallpaperTarget.BOTH -> WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
                        WallpaperTarget.HOME_SCREEN -> WallpaperManager.FLAG_SYSTEM
                        WallpaperTarget.LOCK_SCREEN -> WallpaperManager.FLAG_LOCK
                    }
                    // setBitmap returns the new wallpaper's ID, or zero on failure; the null crop
                    // hint uses the whole bitmap, and true allows backup.
                    val isApplied = wallpaperManager.setBitmap(image, null, true, which) != 0
                    // Toasts and the lifecycle launch belong on the main thread, so result
                    // handling switches back from IO.
                    withContext(Dispatchers.Main) {
                        handlePremiumResult(isApplied)
                    }
                    isApplied
                }
            } catch (e: IOException) {
                e.printStackTrace()
                showToast(activity.resources.getString(R.string.toast_wallPaperApply_error))
                return false
            }
        }

        // When shouldShowRationale returns false, no request is made and the user only sees a
        // toast.
        if (!ActivityPermissionHelper.shouldShowRationale(activity, permission)) {
            showToast(activity.resources.getString(R.string.permission_set_to_proceed))
            return false
        }

        // dialogHelper must be set before this path, or !! throws; the progress dialog closes
        // before the permission prompt appears.
        dialogHelper!!.dismissDialog()
        ActivityPermissionHelper.requestPermissions(activity, arrayOf(permission), 1)
        return false
    }

    /**
     * On success it sets a flag on the premium helper and launches a DelayedPremiumTask in the
     * activity's lifecycleScope, which cancels with the activity; failure only shows an error
     * toast.
     */
    fun handlePremiumResult(isSuccessful: Boolean) {
        if (isSuccessful) {
            showToast(activity.resources.getString(R.string.purchase_successful))
            val premiumHelper = PremiumHelper.getInstance()
            premiumHelper.n.h = true
            val delayedTask = DelayedPremiumTask(1000, premiumHelper, activity, null)
            activity.lifecycleScope.launch(block = delayedTask)
        } else {
            showToast(activity.resources.getString(R.string.toast_wallPaperApply_error))
        }
    }

    /** Fetches the wallpaper from its link into the downloads, makes it the image, and returns its path; null on failure. */
    suspend fun downloadLatestWallpaper(): String? = withContext(Dispatchers.IO) {
        try {
            val file = activity.downloadFileManager.save(text, activity.wallpaper?.Name ?: "")
            // If decoding fails, the elvis returns null before the assignment, so image keeps its
            // previous bitmap.
            image = BitmapFactory.decodeFile(file.path) ?: return@withContext null
            file.path
        } catch (e: IOException) {
            null
        }
    }

    fun hideDialog() {
        // The isFinishing check keeps dismiss away from the dialog of a closing activity.
        if (dialog != null && dialog!!.isShowing && !activity.isFinishing) {
            dialog!!.dismiss()
        }
    }

    fun showToast(toastText: String) {
        // Every call hides the dialog first, even when the text is empty and no toast follows.
        hideDialog()
        if (toastText.isEmpty()) return
        val context = activity.applicationContext
        val duration = Toast.LENGTH_LONG
        val toast = Toast.makeText(context, toastText, duration)
        toast.show()
    }
}
