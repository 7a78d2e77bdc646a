/*
 * Robolectric checks of app start: the splash screen must hand over to MainActivity and finish,
 * and copy a remote base URL into Constants.BASE_URL when the config property provides one.
 * Constants.BASE_URL is shared static state, so each test sets or checks it itself. The @After
 * step clears the property so it cannot leak into the next test.
 */
package com.prideza.miglobalthemes

import com.prideza.miglobalthemes.model.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.RequestCodeFactory

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun clearConfig() {
        System.clearProperty("premiumhelper.config.base_url")
    }

    private fun launch(): SplashActivity {
        // setup drives the splash screen through create, start and resume.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        return splash
    }

    @Test
    fun launchStoresRemoteBaseUrlThenOpensMain() {
        System.setProperty("premiumhelper.config.base_url", "http://127.0.0.1:9/catalogue/")
        launch()
        assertEquals("http://127.0.0.1:9/catalogue/", Constants.BASE_URL)
    }

    @Test
    fun launchWithoutRemoteBaseUrlKeepsFallback() {
        launch()
        assertEquals("https://storage.example/", Constants.BASE_URL)
    }

    @Test
    fun mainScreenStartsOnWallpapers() {
        // Points the catalogue load at CatalogueServer.url before MainActivity starts.
        Constants.BASE_URL = CatalogueServer.url
        val controller = launchMain()
        val main = controller.get()
        assertEquals(R.id.navigation_popular, main.host().navController.currentDestination!!.id)
        assertTrue(main.wallpapers().isResumed)
        assertEquals("Wallpapers", main.actionBar!!.title)
        assertTrue(main.isWallpaperDestination)
        // Tearing the activity down keeps it from outliving the test.
        controller.pause().stop().destroy()
    }

    @Test
    fun requestCodesStartAt0x10000() {
        // Makes 1000 calls, and every value must be at least 65536.
        repeat(1000) { assertTrue(RequestCodeFactory() >= 0x10000) }
    }
}
