package app.wallpaper.ui

suspend fun showDialogLockScreen(dialog: SelectionDialog) {
    // Same as showDialogBoth but with only the LOCK_SCREEN target.
    dialog.handlePremiumResult(dialog.setWallpaper(dialog.text, SelectionDialog.WallpaperTarget.LOCK_SCREEN))
}
