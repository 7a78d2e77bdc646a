// Stand-in for androidx.appcompat (served only as an AAR): the activity over the framework's
// action bar, the default night mode and the alert dialog builder.
package androidx.appcompat.app

import android.app.ActionBar
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity

open class AppCompatActivity : FragmentActivity() {
    /**
     * Returns the framework ActionBar, not AppCompat's own ActionBar type.
     */
    val supportActionBar: ActionBar? get() = actionBar
    internal var nightTheme: Resources.Theme? = null

    override fun getTheme(): Resources.Theme = nightTheme ?: super.getTheme()

    fun setSupportActionBar(toolbar: Toolbar?) = setActionBar(toolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.active.add(this)
        AppCompatDelegate.applyNightMode(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        AppCompatDelegate.active.remove(this)
        super.onDestroy()
    }
}

object AppCompatDelegate {
    const val MODE_NIGHT_NO = 1
    const val MODE_NIGHT_YES = 2
    private var defaultNightMode = -1
    internal val active = ArrayList<AppCompatActivity>()

    /** Switches the live activities' configuration and theme, so what inflates next follows it. */
    @JvmStatic
    fun setDefaultNightMode(mode: Int) {
        defaultNightMode = mode
        // No activity is recreated here, unlike AppCompat, which recreates started activities so
        // that views already inflated take the new mode.
        active.forEach { applyNightMode(it) }
    }

    internal fun applyNightMode(activity: AppCompatActivity) {
        val night = when (defaultNightMode) {
            MODE_NIGHT_YES -> Configuration.UI_MODE_NIGHT_YES
            MODE_NIGHT_NO -> Configuration.UI_MODE_NIGHT_NO
            else -> return
        }
        val resources = activity.resources
        val config = Configuration(resources.configuration)
        config.uiMode = (config.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or night
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
        val themeResource = activity.packageManager.getActivityInfo(activity.componentName, 0).themeResource
        activity.nightTheme = resources.newTheme().apply { applyStyle(themeResource, true) }
    }
}

abstract class AlertDialog {
    open class Builder(context: Context) : android.app.AlertDialog.Builder(context)
}
