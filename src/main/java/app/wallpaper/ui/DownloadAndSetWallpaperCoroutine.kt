package app.wallpaper.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun downloadAndSetWallpaper(dialog: WallpaperHelper, lockType: WallpaperHelper.WallpaperTarget): Boolean =
    withContext(Dispatchers.IO) {
        // A failed download returns false without attempting setWallpaper.
        val uri = dialog.downloadLatestWallpaper() ?: return@withContext false
        dialog.setWallpaper(uri, lockType)
    }
