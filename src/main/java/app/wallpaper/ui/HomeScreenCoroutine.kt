package app.wallpaper.ui

suspend fun showDialogHomeScreen(dialog: SelectionDialog) {
    // Same as showDialogBoth but with only the HOME_SCREEN target.
    dialog.handlePremiumResult(dialog.setWallpaper(dialog.text, SelectionDialog.WallpaperTarget.HOME_SCREEN))
}
