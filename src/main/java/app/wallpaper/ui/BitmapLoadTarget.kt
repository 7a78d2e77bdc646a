/*
 * Handles an image-load result for the wallpaper detail screen. Every callback hides the loading
 * indicator. Success shows and stores the bitmap and enables the apply and download buttons, while
 * an error shows a failure toast.
 */
package app.wallpaper.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.Toast
import com.prideza.miglobalthemes.R
import com.prideza.miglobalthemes.WallpaperDetailActivity

class BitmapLoadTarget(
    private val activity: WallpaperDetailActivity,
    private val imageView: ImageView
) : X1.c_2<Bitmap>() {
    // Called with the loaded bitmap: show it and enable the buttons.
    override fun a(resource: Bitmap) {
        activity.hideLoading()
        imageView.setImageBitmap(resource)
        activity.previewBitmap = resource
        activity.btnApply.isEnabled = true
        activity.btnDownload.isEnabled = true
    }

    /**
     * This only hides the loading indicator and leaves the buttons unchanged.
     */
    override fun e(placeholder: Drawable?) {
        activity.hideLoading()
    }

    /**
     * The buttons stay as they were, and the user gets the preview-failure message.
     */
    override fun h(errorDrawable: Drawable?) {
        activity.hideLoading()
        Toast.makeText(
            activity.applicationContext,
            activity.resources.getString(R.string.img_preview_failure),
            Toast.LENGTH_SHORT
        ).show()
    }
}
