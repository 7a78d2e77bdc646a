/*
 * Robolectric tests of MainActivity's wallpaper grid against the loopback catalogue. Each test
 * sets Constants.BASE_URL to the server or to an unreachable port. It launches MainActivity
 * through launchMain, which waits for the catalogue answer, then compares the adapter's names with
 * what is shown. The extension helpers read the grid: names from the adapter's filtered list,
 * visible views by id, and the child count of the grid's first child. close tears down the
 * controller and clears the premium flag that one test sets, so later tests start as non-premium.
 */
package com.prideza.miglobalthemes

import adapters.WallpapersAdapter
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prideza.miglobalthemes.model.Constants
import com.prideza.miglobalthemes.model.WallpapersWorld
import com.zipoapps.premiumhelper.PremiumHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WallpapersTest {
    /**
     * Stays null until open runs; close uses safe calls, so a test that fails before open still
     * tears down.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        PremiumHelper.getInstance().isPremium = false
    }

    private fun open(baseUrl: String = CatalogueServer.url): MainActivity {
        Constants.BASE_URL = baseUrl
        return launchMain().also { controller = it }.get()
    }

    private fun MainActivity.grid() = findViewById<RecyclerView>(R.id.wallpapers_recycler)
    /**
     * Reads the list the adapter currently shows after search filtering; !! throws if it is null.
     */
    private fun MainActivity.names() = (grid().adapter as WallpapersAdapter).filteredItems!!.map { it.Name }
    private fun MainActivity.shown(id: Int) = grid().descendants().filter { it.id == id && it.visibility == View.VISIBLE }.toList()
    /**
     * Counts the children of the grid's first child, which must be a LinearLayout or the cast
     * throws: 4 by default, 2 once the classic-layout preference is false.
     */
    private fun MainActivity.rows() = ((grid().getChildAt(0)) as LinearLayout).childCount

    @Test
    fun gridShowsTheCatalogueAndOpensAnItem() {
        val main = open()
        assertEquals(listOf("Ocean", "Forest", "Sunset", "Royal"), main.names())
        // The visible name views must match the adapter's list one for one and in order.
        assertEquals(main.names(), main.shown(R.id.wallpaper_name).map { (it as TextView).text.toString() })
        assertEquals(4, main.rows())
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        assertEquals(View.GONE, main.findViewById<View>(R.id.status_layout).visibility)
        (main.shown(R.id.wallpaper_name)[2].parent as View).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WallpaperDetailActivity::class.java.name, intent.component!!.className)
        // getParcelableExtra(String) is deprecated from API 33 in favour of the typed overload.
        @Suppress("DEPRECATION")
        assertEquals("Sunset", intent.getParcelableExtra<WallpapersWorld>(Constants.WALLPAPER_DETAIL_PARAM_KEY)!!.Name)
    }

    @Test
    fun gridLayoutPutsTwoItemsInARow() {
        val app = RuntimeEnvironment.getApplication()
        // Committed before open, so the preference is already stored when the grid is built.
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
            .putBoolean(app.getString(R.string.pref_show_classic_layout_key), false).commit()
        assertEquals(2, open().rows())
    }

    @Test
    fun searchNarrowsAsTypedAndCollapsingShowsAll() {
        val main = open()
        val search = shadowOf(main).optionsMenu.findItem(R.id.action_search)
        // The action view is expanded before setQuery; each result is waited for, since filtering
        // may finish after setQuery returns.
        search.expandActionView()
        (search.actionView as SearchView).setQuery("NATURE", false)
        // Matching ignores case and is not limited to names: "NATURE" keeps Forest, whose name
        // does not contain it.
        waitFor { main.names() == listOf("Forest") }
        (search.actionView as SearchView).setQuery("oce", false)
        waitFor { main.names() == listOf("Ocean") }
        search.collapseActionView()
        // Collapsing the action view must bring back all four items.
        waitFor { main.names().size == 4 }
    }

    @Test
    fun unreachableCatalogueShowsTheStatusLayout() {
        // Loopback port 9 is expected to refuse connections; launchMain only returns once the view
        // model's wallpapers are non-null, so a failed load must still set a value.
        val main = open("http://127.0.0.1:9/")
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.status_layout).visibility)
        assertEquals(emptyList<String>(), main.names())
    }

    @Test
    fun premiumHidesTheOfferAndTheLocks() {
        val main = open()
        val premiumItem = shadowOf(main).optionsMenu.findItem(R.id.action_premium)
        assertTrue(premiumItem.isVisible)
        // While the user is not premium, exactly one grid item shows a lock.
        assertEquals(1, main.shown(R.id.wallpaper_lock).size)
        shadowOf(main).clickMenuItem(R.id.action_premium)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        PremiumHelper.getInstance().isPremium = true
        // Pause then resume is what the test expects to refresh the menu item and the locks after
        // the premium flag changes.
        controller!!.pause().resume()
        assertFalse(premiumItem.isVisible)
        assertEquals(0, main.shown(R.id.wallpaper_lock).size)
    }
}
