/*
 * Applies helper.text to the home screen and passes the result to handlePremiumResult.
 */
package app.wallpaper.ui

suspend fun showDialogHomeScreen(helper: WallpaperHelper) {
    helper.handlePremiumResult(helper.setWallpaper(helper.text, WallpaperHelper.WallpaperTarget.HOME_SCREEN))
}
