package app.wallpaper.ui

suspend fun showDialogHomeScreen(dialog: WallpaperHelper) {
    // Same as showDialogBoth but with only the HOME_SCREEN target.
    dialog.handlePremiumResult(dialog.setWallpaper(dialog.text, WallpaperHelper.WallpaperTarget.HOME_SCREEN))
}
