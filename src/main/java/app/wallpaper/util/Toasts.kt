/*
 * A Context extension that shows a short toast with the given text.
 */
package app.wallpaper.util

import android.content.Context
import android.widget.Toast

fun Context.showToast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
