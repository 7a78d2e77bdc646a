/*
 * Applies helper.text to the lock screen and passes the result to handlePremiumResult.
 */
package app.wallpaper.ui

suspend fun showDialogLockScreen(helper: WallpaperHelper) {
    helper.handlePremiumResult(helper.setWallpaper(helper.text, WallpaperHelper.WallpaperTarget.LOCK_SCREEN))
}
