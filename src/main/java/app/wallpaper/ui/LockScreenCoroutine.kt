package app.wallpaper.ui

suspend fun showDialogLockScreen(dialog: WallpaperHelper) {
    // Same as showDialogBoth but with only the LOCK_SCREEN target.
    dialog.handlePremiumResult(dialog.setWallpaper(dialog.text, WallpaperHelper.WallpaperTarget.LOCK_SCREEN))
}
