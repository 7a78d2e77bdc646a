/*
 * Robolectric checks of the main screen: forced night mode, the bottom navigation and its titles,
 * the themes warning dialog, and the rating step on back press under each rate mode. Each test
 * opens MainActivity through main(), which keeps one controller in last so that the previous
 * screen is torn down first. Rate settings are passed as premiumhelper.config system properties
 * and cleared after each test.
 */
package com.prideza.miglobalthemes

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.util.TypedValue
import android.widget.CheckBox
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prideza.miglobalthemes.model.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Uses the same file name and mode as RatingController.Preferences, so rate_intent written by
     * the dialog is visible here.
     */
    private val prefs = RuntimeEnvironment.getApplication().let { it.getSharedPreferences(it.packageName, Context.MODE_PRIVATE) }

    @Before
    fun catalogue() {
        // Runs before every test, so each main screen loads its catalogue from
        // CatalogueServer.url.
        Constants.BASE_URL = CatalogueServer.url
    }

    @After
    fun close() {
        last?.pause()?.stop()?.destroy()
        // Clearing both keys keeps one test's rate mode from reaching the next.
        listOf("rate_dialog_enabled", "rate_mode").forEach { System.clearProperty("premiumhelper.config.$it") }
    }

    private var last: ActivityController<MainActivity>? = null

    /** A new main screen; the one before is closed first, as Android would have done. */
    private fun main(): MainActivity {
        last?.pause()?.stop()?.destroy()
        return launchMain().also { last = it }.get()
    }

    /**
     * Index 0 is wallpapers, 1 is themes and 2 is settings, as the tests below show.
     */
    private fun MainActivity.tap(index: Int) = findViewById<BottomNavigationView>(R.id.nav_view).getChildAt(index).performClick()

    private fun MainActivity.destination() = host().navController.currentDestination!!.id

    private fun assertNightMode(dark: Boolean) {
        // commit writes synchronously, so the flag is stored before main() builds the activity.
        prefs.edit().putBoolean(Constants.FORCE_DARK_MODE, dark).commit()
        val main = main()
        val night = main.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        assertEquals(if (dark) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO, night)
        val background = TypedValue().also { main.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data
        // Dark means luminance below 0.5, so a black background gives 0 and counts as dark, and a
        // white one gives 1 and counts as day.
        assertEquals(dark, Color.luminance(background) < 0.5f)
    }

    @Test
    fun forceDarkModeInflatesTheLayoutInNightMode() = assertNightMode(true)

    @Test
    fun withoutForceDarkModeTheLayoutInflatesInDayMode() = assertNightMode(false)

    @Test
    fun bottomItemsNavigateAndTheTitleFollows() {
        prefs.edit().putBoolean("shouldShowThemesWarningDialog", false).commit()
        val main = main()
        main.tap(2)
        assertEquals(R.id.navigation_settings, main.destination())
        assertEquals("Settings", main.actionBar!!.title)
        assertTrue(main.findViewById<BottomNavigationView>(R.id.nav_view).getChildAt(2).isSelected)
        assertFalse(main.isWallpaperDestination)
        main.tap(0)
        assertEquals(R.id.navigation_popular, main.destination())
        assertEquals("Wallpapers", main.actionBar!!.title)
        assertTrue(main.isWallpaperDestination)
    }

    @Test
    fun themesWarningShowsUntilItsBoxIsTicked() {
        // Removing the key lets the default apply, so the warning is expected on the first visit.
        prefs.edit().remove("shouldShowThemesWarningDialog").commit()
        val main = main()
        main.tap(1)
        assertEquals("Themes", main.actionBar!!.title)
        val warning = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(warning.isShowing)
        warning.findViewById<CheckBox>(R.id.dialog_themes_warning_checkbox).performClick()
        // Ticking the box alone stores false, before any button is pressed.
        assertFalse(prefs.getBoolean("shouldShowThemesWarningDialog", true))
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { !warning.isShowing }
        main.tap(0)
        main.tap(1)
        assertEquals(R.id.navigation_themes, main.destination())
        val latest = ShadowAlertDialog.getLatestAlertDialog()
        // After returning to Themes, the latest dialog must be the old one or one without the
        // checkbox, so no new warning opened.
        assertTrue(latest === warning || latest.findViewById<CheckBox>(R.id.dialog_themes_warning_checkbox) == null)
    }

    private fun backWith(mode: String, enabled: String = "true"): MainActivity {
        System.setProperty("premiumhelper.config.rate_dialog_enabled", enabled)
        System.setProperty("premiumhelper.config.rate_mode", mode)
        // reset clears earlier dialogs, so rateDialog sees only a dialog opened by this back
        // press.
        ShadowAlertDialog.reset()
        return main().also { it.onBackPressed() }
    }

    /**
     * Returns null when no dialog was opened or the latest one is already closed.
     */
    private fun rateDialog() = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }

    @Test
    fun backInModeAllShowsTheRateDialogAndItsAnswerLeaves() {
        val main = backWith("all")
        // The dialog holds the back press, so the activity does not finish until the user answers.
        assertFalse(main.isFinishing)
        rateDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { main.isFinishing }
        assertEquals("positive", prefs.getString("rate_intent", ""))
        // The positive answer tried to open the store page with an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).nextStartedActivity.action)
        assertTrue(main.isFinishing)
    }

    @Test
    fun backWithModeNoneOrTheDialogOffLeaves() {
        assertTrue(backWith("none").isFinishing)
        // enabled false overrides mode all, and the back press leaves without a dialog.
        assertTrue(backWith("all", enabled = "false").isFinishing)
        // This checks only the last launch, the one with mode all and the dialog switched off.
        assertEquals(null, rateDialog())
    }

    @Test
    fun backInModeValidateIntentAsksOnlyAfterAPositiveAnswer() {
        prefs.edit().putString("rate_intent", "negative").commit()
        // A stored negative answer skips the dialog even in validate_intent mode.
        assertTrue(backWith("validate_intent").isFinishing)
        prefs.edit().putString("rate_intent", "positive").commit()
        val main = backWith("validate_intent")
        assertFalse(main.isFinishing)
        rateDialog()!!.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitFor { main.isFinishing }
        // The new negative answer replaces the stored positive one.
        assertEquals("negative", prefs.getString("rate_intent", ""))
        assertTrue(main.isFinishing)
    }
}
