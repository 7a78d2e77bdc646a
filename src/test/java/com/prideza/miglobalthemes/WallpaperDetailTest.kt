/*
 * Robolectric tests of WallpaperDetailActivity against the loopback catalogue. Each call to open
 * points Constants at the server and at a per-test temporary download folder. It then builds the
 * detail screen for one fixed WallpapersWorld and waits until the loading view is gone. The tests
 * tap the apply and download buttons and pick from the choice dialog. They check results through
 * toasts, the shadow WallpaperManager, requested permissions and the download folder. Every
 * controller built is kept so that close can pause, stop and destroy it after the test.
 */
package com.prideza.miglobalthemes

import android.Manifest
import android.app.WallpaperManager
import android.content.Intent
import android.view.View
import android.widget.ImageView
import app.wallpaper.ui.WallpaperHelper
import app.wallpaper.ui.downloadAndSetWallpaper
import com.prideza.miglobalthemes.model.Constants
import com.prideza.miglobalthemes.model.WallpapersWorld
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WallpaperDetailTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    private val controllers = ArrayList<ActivityController<WallpaperDetailActivity>>()

    @After
    fun close() = controllers.forEach { it.pause().stop().destroy() }

    private fun open(preview: String = "previews/ocean.png"): WallpaperDetailActivity {
        Constants.BASE_URL = CatalogueServer.url
        // The trailing slash matters: the downloaded file is expected directly inside the folder,
        // as Ocean.png.
        Constants.FILE_PATH_DOWNLOAD = folder.root.path + "/"
        // The arguments are positional; the tests depend on the name "Ocean", the full path
        // "full/ocean.png" and the preview argument.
        val wallpaper = WallpapersWorld(1, "Ocean", "360x640", "full/ocean.png", preview, "Blue", "sea", false)
        val intent = Intent(app, WallpaperDetailActivity::class.java).putExtra(Constants.WALLPAPER_DETAIL_PARAM_KEY, wallpaper)
        val detail = Robolectric.buildActivity(WallpaperDetailActivity::class.java, intent).setup().also { controllers.add(it) }.get()
        // The loading view must reach GONE whether the preview loads or fails; a preview that
        // never settles fails the test with "timed out" after five seconds.
        waitFor { detail.findViewById<View>(R.id.loading).visibility == View.GONE }
        return detail
    }

    /**
     * Polls because the toast comes from asynchronous work; only the latest toast's text is
     * compared.
     */
    private fun lastToastIs(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun previewShowsThenTheButtonsEnable() {
        val detail = open()
        assertNotNull(detail.findViewById<ImageView>(R.id.preview).drawable)
        assert(detail.btnApply.isEnabled && detail.btnDownload.isEnabled)
    }

    @Test
    fun missingPreviewToastsAndLeavesTheButtonsOff() {
        // A path that is not under stubs/catalogue gets a 404 from CatalogueServer.
        val detail = open("previews/missing.png")
        lastToastIs(detail.getString(R.string.img_preview_failure))
        assertFalse(detail.btnApply.isEnabled || detail.btnDownload.isEnabled)
    }

    @Test
    fun eachApplyChoiceSetsItsScreens() {
        // Granted once, before all three rounds.
        shadowOf(app).grantPermissions(Manifest.permission.SET_WALLPAPER)
        val manager = shadowOf(WallpaperManager.getInstance(app))
        // Each pair is [system screen set, lock screen set] for the dialog item of that index; for
        // example, item 1 sets only the lock screen.
        val expected = listOf(listOf(true, false), listOf(false, true), listOf(true, true))
        for (choice in 0..2) {
            val detail = open()
            // Cleared so that the previous round's success toast cannot end this round's wait.
            ShadowToast.reset()
            detail.btnApply.performClick()
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice)
            lastToastIs(detail.getString(R.string.purchase_successful))
            // Uses identity (===): a screen counts as set only if the shadow manager holds the
            // activity's previewBitmap object itself.
            val set = listOf(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK).map { manager.getBitmap(it) === detail.previewBitmap }
            assertEquals(expected[choice], set)
        }
    }

    @Test
    fun withoutThePermissionItIsRequested() {
        // SET_WALLPAPER stays ungranted here; the rationale flag is set to true before the
        // activity checks it.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.SET_WALLPAPER, true)
        val detail = open()
        detail.btnApply.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        // Waits because the request may be made by later work; lastRequestedPermission stays null
        // until a request is made.
        waitFor { shadowOf(detail).lastRequestedPermission != null }
        assertArrayEquals(arrayOf(Manifest.permission.SET_WALLPAPER), shadowOf(detail).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun downloadSavesTheFileOnce() {
        val detail = open()
        // The saved file is named after the wallpaper's name, Ocean.png, not after the served
        // file, ocean.png.
        val saved = File(folder.root, "Ocean.png")
        detail.btnDownload.performClick()
        // Compares lengths with the served file, so a missing or partly written file (length 0 or
        // shorter) keeps the wait going.
        waitFor { saved.length() == File("stubs/catalogue/full/ocean.png").length() }
        // The second tap must give the already_downloaded toast once the file exists.
        detail.btnDownload.performClick()
        lastToastIs(detail.getString(R.string.already_downloaded))
    }

    @Test
    fun downloadAndSetWallpaperNeedsAReachableLink() {
        // open() supplies a live detail activity; text is set to the catalogue path to fetch.
        val helper = WallpaperHelper().apply { activity = open(); text = "full/missing.png" }
        // runBlocking runs the suspend call on the test thread; a path that gets a 404 must make
        // it return false.
        assertFalse(runBlocking { downloadAndSetWallpaper(helper, WallpaperHelper.WallpaperTarget.BOTH) })
        helper.text = "full/ocean.png"
        // The same helper with a path the server has returns the path of Ocean.png in the download
        // folder and leaves image set.
        assertEquals(File(folder.root, "Ocean.png").path, runBlocking { helper.downloadLatestWallpaper() })
        assertNotNull(helper.image)
    }
}
