/*
 * Wraps the progress bar that SearchThemeBinding exposes as progressBinding.
 */
package progress

import android.widget.ProgressBar

class ProgressBarBinding(val progressBar: ProgressBar)
