package app.wallpaper.ui

suspend fun showDialogBoth(dialog: SelectionDialog) {
    // Sets dialog.text for BOTH targets and passes that call's result to handlePremiumResult.
    dialog.handlePremiumResult(dialog.setWallpaper(dialog.text, SelectionDialog.WallpaperTarget.BOTH))
}
