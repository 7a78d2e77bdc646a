package com.prideza.miglobalthemes

import androidx.navigation.fragment.NavHostFragment
import com.prideza.miglobalthemes.model.Constants
import com.prideza.miglobalthemes.ui.wallpapers.WallpapersFragment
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
        Constants.BASE_URL = CatalogueServer.url
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        assertEquals(R.id.navigation_popular, host.navController.currentDestination!!.id)
        assertTrue(host.childFragmentManager.findFragmentById(host.id) is WallpapersFragment)
        assertEquals("Wallpapers", main.actionBar!!.title)
        assertTrue(main.isWallpaperDestination)
    }

    @Test
    fun requestCodesStartAt0x10000() {
        repeat(1000) { assertTrue(RequestCodeFactory() >= 0x10000) }
    }
}
