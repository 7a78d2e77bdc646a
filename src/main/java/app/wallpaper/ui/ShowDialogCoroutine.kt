package app.wallpaper.ui

suspend fun showDialogBoth(dialog: WallpaperHelper) {
    // Sets dialog.text for BOTH targets and passes that call's result to handlePremiumResult.
    dialog.handlePremiumResult(dialog.setWallpaper(dialog.text, WallpaperHelper.WallpaperTarget.BOTH))
}
