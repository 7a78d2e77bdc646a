// Test-only shim: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its
// method signatures, so on SDK 35 WallpaperManager cannot load without it. Nothing uses it.
package android.app.wallpaper

/**
 * It has no members, so only its package and name have to match for it to load.
 */
class WallpaperDescription
