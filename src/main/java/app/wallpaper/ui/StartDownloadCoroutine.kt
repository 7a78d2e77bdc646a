/*
 * Checks through getFile on the IO dispatcher whether url is already downloaded. If it is, a toast
 * says so. Otherwise a toast announces the start and downloadImage is called.
 */
package app.wallpaper.ui

import android.widget.Toast
import app.wallpaper.util.showToast
import com.prideza.miglobalthemes.R
import com.prideza.miglobalthemes.WallpaperDetailActivity
import com.prideza.miglobalthemes.model.WallpapersWorld
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun startDownload(activity: WallpaperDetailActivity, url: String) {
    val downloadFileManager = activity.downloadFileManager
    val result = withContext(Dispatchers.IO) { downloadFileManager.getFile(url) }
    if (result) {
        Toast.makeText(activity, activity.getString(R.string.already_downloaded), Toast.LENGTH_SHORT).show()
    } else {
        val wallpapers: WallpapersWorld? = activity.wallpaper
        // The name and link come from activity.wallpaper and not from url. A null wallpaper passes
        // empty strings to downloadImage.
        val name: String = wallpapers?.Name ?: ""
        val downloadUrl: String = wallpapers?.DownloadLink ?: ""
        val toastString = activity.getString(R.string.download_started)
        activity.showToast(toastString)
        activity.downloadFileManager.downloadImage(downloadUrl, name, "")
    }
}
