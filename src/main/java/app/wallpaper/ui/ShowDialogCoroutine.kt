package app.wallpaper.ui

suspend fun showDialogBoth(helper: WallpaperHelper) {
    // Sets helper.text for BOTH targets and passes that call's result to handlePremiumResult.
    helper.handlePremiumResult(helper.setWallpaper(helper.text, WallpaperHelper.WallpaperTarget.BOTH))
}
