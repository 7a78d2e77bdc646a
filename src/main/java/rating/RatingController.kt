/*
 * Reads the rate-dialog settings from remote config, stores the user's answer in the app's
 * preferences, and shows or dismisses the rate dialog. show and dismiss are linked only through
 * the dialog field, so both must go through the same instance, which RateAppManager provides. A
 * tap on either button stores the answer, opens the store page for a positive answer, and then
 * calls RateRequestCallback.
 */
package rating

import android.app.Activity
import android.app.ActivityThread
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.prideza.miglobalthemes.R
import com.zipoapps.premiumhelper.PremiumHelper
import config.RatingPrefsKeys
import premium.RateRequestCallback

/** Decides from remote config and the stored answer whether to ask for a rating, and asks. */
class RatingController {
    enum class RateMode { VALIDATE_INTENT, ALL, NONE }

    class Configuration {
        /**
         * getValue throws for any other key, so Configuration serves only these two keys.
         */
        private val defaults = mapOf(RatingPrefsKeys.RATE_DIALOG_ENABLED to "true", RatingPrefsKeys.RATE_MODE to RateMode.VALIDATE_INTENT.name)

        private fun get(key: String) = PremiumHelper.getInstance().remoteConfig(key, defaults.getValue(key))

        /**
         * Only "true", in any case, gives true; any other text, including "yes", gives false.
         */
        fun getBoolean(key: String) = get(key).toBoolean()

        /**
         * "validate_intent" becomes VALIDATE_INTENT; a value that names no mode makes valueOf
         * throw IllegalArgumentException.
         */
        fun getEnum(key: String) = RateMode.valueOf(get(key).uppercase())
    }

    /** The app's own SharedPreferences, reached through the running application: the controller is made without a context. */
    class Preferences {
        private val prefs get() = ActivityThread.currentApplication().let { it.getSharedPreferences(it.packageName, Context.MODE_PRIVATE) }

        fun getStringValue(key: String, default: String) = prefs.getString(key, default) ?: default

        /**
         * apply writes asynchronously, so nothing reports a failed write.
         */
        fun setStringValue(key: String, value: String) = prefs.edit().putString(key, value).apply()
    }

    val configuration = Configuration()
    val preferences = Preferences()
    /**
     * Only the latest dialog is kept; a second show replaces the reference.
     */
    private var dialog: AlertDialog? = null

    /** The rate dialog: the answer is stored as rate_intent; a positive one opens the store page. */
    fun show(activity: Activity, callback: RateRequestCallback) {
        fun answer(positive: Boolean) {
            preferences.setStringValue("rate_intent", if (positive) "positive" else "negative")
            if (positive) {
                try {
                    // A device with no app for the store link throws here, and the catch lets the
                    // callback still run.
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
                } catch (e: ActivityNotFoundException) {
                }
            }
            callback.onRateResult(positive)
        }
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.rate_dialog_title)
            .setMessage(R.string.rate_dialog_message)
            .setPositiveButton(R.string.rate_dialog_positive) { _, _ -> answer(true) }
            .setNegativeButton(R.string.rate_dialog_negative) { _, _ -> answer(false) }
            .show()
        // Records the owner so that dismiss closes the dialog only on the activity that opened it.
        dialog?.setOwnerActivity(activity)
    }

    /** Closes the rate dialog left open on this activity. */
    fun dismiss(activity: Activity) {
        dialog?.takeIf { it.ownerActivity === activity && it.isShowing }?.dismiss()
    }
}
