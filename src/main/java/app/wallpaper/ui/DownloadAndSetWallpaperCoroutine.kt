/*
 * Runs on the IO dispatcher, downloads the latest wallpaper and applies it to target. It returns
 * false when no uri comes back.
 */
package app.wallpaper.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun downloadAndSetWallpaper(helper: WallpaperHelper, target: WallpaperHelper.WallpaperTarget): Boolean =
    withContext(Dispatchers.IO) {
        val uri = helper.downloadLatestWallpaper() ?: return@withContext false
        helper.setWallpaper(uri, target)
    }
