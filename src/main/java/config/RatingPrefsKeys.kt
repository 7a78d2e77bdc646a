/*
 * These keys also name the fallback values in RatingController.Configuration's defaults.
 */
package config

/** Remote config keys of the rating flow. */
object RatingPrefsKeys {
    const val RATE_DIALOG_ENABLED = "rate_dialog_enabled"
    const val RATE_MODE = "rate_mode"
}
