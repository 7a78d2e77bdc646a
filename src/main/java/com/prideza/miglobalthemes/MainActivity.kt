/*
 * Sets up the main screen: it applies a stored dark-mode choice, binds the inflated layout by
 * hand, connects bottom navigation to the navigation graph and registers a back-press callback
 * tied to app rating. Back presses can take two paths. The registered callback passes the event to
 * BackPressHandler once and then turns itself off. The onBackPressed override reads the rating
 * configuration and either shows a rating dialog or asks the back-press handler whether to leave.
 * Both paths share ratingBackCallback, and the override turns it off before it re-dispatches.
 */
package com.prideza.miglobalthemes

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBindings
import com.prideza.miglobalthemes.model.Constants
import com.fb.up
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zipoapps.ads.PhShimmerBannerAdView
import config.RatingPrefsKeys
import databinding.ActivityMainBinding
import app.wallpaper.ui.NavDestinationListener
import premium.BackPressRatingAction
import premium.RateAppManager
import premium.RateRequestCallback
import rating.RatingController
import sdk.startup.SdkInitializer
import utils.BackPressHandler

class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding
    /**
     * Gates the rating branch in onBackPressed; when false, the press goes straight to the
     * dispatcher.
     */
    private var shouldCheckRating: Boolean = true
    lateinit var editor: SharedPreferences.Editor
    var isWallpaperDestination = false
    /**
     * Assigned only at the end of onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ratingBackCallback: OnBackPressedCallback

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onBackPressed() {
        if (shouldCheckRating) {
            val rateAppManager = RateAppManager.getInstance()
            val ratingController = rateAppManager.ratingController

            // Decide from the remote configuration whether the rating dialog replaces the back action
            val shouldShowPopUp = if (ratingController.configuration.getBoolean(RatingPrefsKeys.RATE_DIALOG_ENABLED)) {
                when (ratingController.configuration.getEnum(RatingPrefsKeys.RATE_MODE)) {
                    // In this mode the dialog appears only when the stored rate_intent is exactly
                    // "positive".
                    RatingController.RateMode.VALIDATE_INTENT ->
                        ratingController.preferences.getStringValue("rate_intent", "") == "positive"
                    RatingController.RateMode.ALL -> true
                    RatingController.RateMode.NONE -> false
                }
            } else {
                false
            }

            // Showing the dialog yields false, so the back action is held back; otherwise
            // shouldExit decides whether the press goes on to the dispatcher.
            val localBackPress = if (shouldShowPopUp) {
                rateAppManager.ratingController.show(this, RateRequestCallback(this, rateAppManager))
                false
            } else {
                rateAppManager.backPressHandler.shouldExit(this)
            }

            if (localBackPress) {
                // The rating check is done here, so the rating callback below must not run it again.
                ratingBackCallback.isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
            // Returning here keeps the rating branch from reaching the plain dispatch below, so
            // one press is never dispatched twice.
            return
        }

        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        up.process(this)
        // Runs before super.onCreate, and so before any saved fragments are restored.
        SdkInitializer.initialize(this)

        super.onCreate(savedInstanceState)

        val sharedPref: SharedPreferences? =
            getSharedPreferences(this.packageName, MODE_PRIVATE)

        // The night mode is set before the layout is inflated below, so the views are created in
        // the chosen mode. A missing flag counts as false, which forces light mode.
        sharedPref?.apply {
            if (getBoolean(Constants.FORCE_DARK_MODE, false)){
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        // Inflated with no parent, then each child is found by id. A missing view throws
        // NullPointerException that names its resource.
        val view: View = layoutInflater.inflate(R.layout.activity_main, null, false)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val bannerView = ViewBindings.findChildViewById<PhShimmerBannerAdView>(view, R.id.banner)
            ?: throw missingView(R.id.banner)
        // The root is passed twice to the binding constructor, once as its root and once as a
        // field.
        val rootLayout = view as ConstraintLayout
        val navHostView = ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.nav_host_fragment_activity_main)
            ?: throw missingView(R.id.nav_host_fragment_activity_main)
        val bottomNavView = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.nav_view)
            ?: throw missingView(R.id.nav_view)

        binding = ActivityMainBinding(rootLayout, bannerView, rootLayout, navHostView, bottomNavView)
        setContentView(rootLayout)

        val navView: BottomNavigationView = binding.navView

        // This lookup only works after setContentView, because the fragment lives in the inflated
        // container.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment

        val navController = navHostFragment.navController
        navController.addOnDestinationChangedListener(NavDestinationListener(this))

        // These three destinations count as top level, so the action bar shows no Up arrow on
        // them.
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.navigation_popular, R.id.navigation_themes, R.id.navigation_settings
            )
        )

        navController.setGraph(R.navigation.nav_graph)

        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        // Registered with the activity as lifecycle owner and enabled from the start, so it
        // handles the first back press that reaches the dispatcher.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val rateAppManager = RateAppManager.getInstance()
                    val action = rateAppManager.let { BackPressRatingAction(it) }
                    BackPressHandler.handle(this@MainActivity, action)
                    // Disabling before re-dispatching stops this callback from catching its own
                    // back event again. Nothing shown here re-enables it, so it runs once at most.
                    this.isEnabled = false

                    onBackPressedDispatcher.onBackPressed()
                }
            }.also { ratingBackCallback = it })
    }
}
