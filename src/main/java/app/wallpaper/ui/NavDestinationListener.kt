/*
 * Reacts to navigation in the main activity. It flags whether the popular destination is showing,
 * and on entering the themes destination it may warn about the ROM. The check reads
 * ro.miui.ui.version.name, first by running getprop and then from the system build.prop. When both
 * give an empty value, a warning dialog appears. Its checkbox, through ThemeWarningCheckListener,
 * stores the preference read here, which stops the dialog on later visits.
 */
package app.wallpaper.ui

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.prideza.miglobalthemes.MainActivity
import com.prideza.miglobalthemes.R
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Properties

class NavDestinationListener(val activity: MainActivity) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val destinationId = destination.id
        activity.isWallpaperDestination = destinationId == R.id.navigation_popular


        if (destinationId == R.id.navigation_themes) {
            val sharedPreferences = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
            // Defaults to true, so the ROM check runs on every themes visit until the user ticks
            // the dialog checkbox.
            if (sharedPreferences.getBoolean("shouldShowThemesWarningDialog", true)) {
                var romName = ""
                var bufferedReader: BufferedReader? = null
                try {
                    val process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name")
                    bufferedReader = BufferedReader(InputStreamReader(process.inputStream), 1024)
                    // readLine returns null when getprop prints nothing; mapping it to empty lets
                    // the build.prop fallback below run.
                    romName = bufferedReader.readLine() ?: ""
                } catch (e: IOException) {
                } finally {
                    // Close failures are swallowed, just as an IOException from exec or reading
                    // leaves romName empty.
                    bufferedReader?.apply {
                        try {
                            close()
                        } catch (e: IOException) {
                        }

                    }
                }

                if (TextUtils.isEmpty(romName)) {
                    val properties = Properties()
                    try {
                        // Any failure, such as a missing or unreadable file, is ignored and leaves
                        // romName empty; the empty default keeps the value non-null.
                        properties.load(FileInputStream(File(Environment.getRootDirectory(), "build.prop")))
                        romName = properties.getProperty("ro.miui.ui.version.name", "")
                    } catch (e: Exception) {
                    }
                }

                // Not a MIUI ROM: warn about themes
                if (TextUtils.isEmpty(romName)) {
                    val view = activity.layoutInflater.inflate(R.layout.dialog_themes_warning, null)
                    view.findViewById<CheckBox>(R.id.dialog_themes_warning_checkbox).setOnCheckedChangeListener(ThemeWarningCheckListener(activity))
                    val dialog = AlertDialog.Builder(activity)
                    dialog.setView(view)
                    dialog.setTitle(activity.getString(R.string.dialog_themes_warning_title))
                    dialog.setPositiveButton(activity.getString(R.string.dialog_themes_warning_positive_button),
                            DismissClickListener())
                    dialog.create().show()
                }
            }
        }
    }
}
