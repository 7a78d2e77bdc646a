/*
 * Fetches images and saves wallpaper files over plain URL streams. fetchBitmap decodes a preview
 * in memory. DownloadFileManager names, checks and writes files under
 * Constants.FILE_PATH_DOWNLOAD, taking the current wallpaper's name from the detail activity.
 */
package app.wallpaper.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.lifecycleScope
import com.prideza.miglobalthemes.WallpaperDetailActivity
import com.prideza.miglobalthemes.model.Constants
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The image at the address, or null when it can't be fetched or read. Blocks: call it off the main thread. */
fun fetchBitmap(url: String): Bitmap? = try {
    // Bytes that do not decode as an image also give null.
    URL(url).openStream().use { BitmapFactory.decodeStream(it) }
} catch (e: Exception) {
    null
}

/** Saves wallpapers in Constants.FILE_PATH_DOWNLOAD under the wallpaper's name and the link's extension. */
class DownloadFileManager(private val activity: WallpaperDetailActivity) {
    /**
     * The extension is the text after the link's last dot, so "walls/sea.jpg" with the name "Sea"
     * gives Sea.jpg; a link with no dot uses its whole text as the extension.
     */
    fun fileFor(url: String, name: String) = File(Constants.FILE_PATH_DOWNLOAD, name + "." + url.substringAfterLast('.'))

    /** Whether the detail screen's wallpaper is already saved from this link. */
    fun getFile(url: String) = fileFor(url, activity.wallpaper?.Name ?: "").exists()

    /** Fetches BASE_URL + url into its file. Blocks: call it off the main thread. */
    fun save(url: String, name: String): File {
        val file = fileFor(url, name)
        // Missing folders are made first, and an existing file with the same name is overwritten.
        file.parentFile?.mkdirs()
        URL(Constants.BASE_URL + url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    fun downloadImage(url: String, name: String, description: String) {
        // A failure is only printed, so the caller never hears that a download failed.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                save(url, name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
