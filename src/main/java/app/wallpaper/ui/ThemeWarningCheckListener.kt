/*
 * Stores the inverse of the checkbox state under shouldShowThemesWarningDialog, so ticking the box
 * stops the themes warning that NavDestinationListener shows and unticking restores it.
 */
package app.wallpaper.ui

import android.content.Context
import android.widget.CompoundButton
import com.prideza.miglobalthemes.MainActivity

class ThemeWarningCheckListener(val activity: MainActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val shouldCheckValue = buttonView.isChecked
        val sharedPreferences = activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE)
        activity.editor = sharedPreferences.edit()
        activity.editor.putBoolean("shouldShowThemesWarningDialog", !shouldCheckValue)
        activity.editor.apply()
    }
}
