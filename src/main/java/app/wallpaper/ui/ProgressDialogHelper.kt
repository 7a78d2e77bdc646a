/*
 * Shows and hides a progress dialog with a transparent window on a FragmentActivity. Each
 * showDialog call replaces the stored dialog, so dismissDialog acts only on the latest one.
 */
package app.wallpaper.ui

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.fragment.app.FragmentActivity
import com.prideza.miglobalthemes.R

class ProgressDialogHelper(val activity: FragmentActivity) {
    var dialog: AlertDialog? = null

    fun showDialog() {
        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater
        builder.setView(inflater.inflate(R.layout.dialog_progress, null))

        dialog = builder.create()

        dialog?.let {
            // The transparent background leaves only the inflated progress layout visible.
            val window = it.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.show()
        }
    }

    fun dismissDialog() {

        try {
            // Skipped while the activity is finishing; an IllegalArgumentException from dismiss is
            // printed rather than thrown.
            if (!activity.isFinishing && dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

    }
}
