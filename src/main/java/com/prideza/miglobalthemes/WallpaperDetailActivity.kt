/*
 * Screen for a single wallpaper, passed in as a parcelable extra. onCreate reads the extra,
 * creates the helpers, starts the preview fetch and hooks up both buttons. Apply fills a
 * WallpaperHelper from the current state and runs showDialogHomeScreen, showDialogLockScreen or
 * showDialogBoth in lifecycleScope. Download hands the download link to startDownload.
 * DownloadFileManager reads wallpaper back from this activity, so that field is public.
 */
package com.prideza.miglobalthemes

import android.app.AlertDialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.wallpaper.ui.BitmapLoadTarget
import app.wallpaper.ui.ProgressDialogHelper
import app.wallpaper.ui.WallpaperHelper
import app.wallpaper.ui.showDialogBoth
import app.wallpaper.ui.showDialogHomeScreen
import app.wallpaper.ui.showDialogLockScreen
import app.wallpaper.ui.startDownload
import app.wallpaper.util.DownloadFileManager
import app.wallpaper.util.fetchBitmap
import com.prideza.miglobalthemes.model.Constants
import com.prideza.miglobalthemes.model.WallpapersWorld
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** One wallpaper: its preview, Apply (home, lock or both) and Download. */
class WallpaperDetailActivity : AppCompatActivity() {
    /**
     * This is null when the intent has no extra; each use goes through ?. or a fallback, so the
     * screen still opens.
     */
    var wallpaper: WallpapersWorld? = null
    /**
     * It is handed to WallpaperHelper as it is at the moment Apply is chosen, and it may still be
     * null then.
     */
    var previewBitmap: Bitmap? = null
    lateinit var btnApply: Button
    lateinit var btnDownload: Button
    lateinit var downloadFileManager: DownloadFileManager
    private lateinit var loading: ProgressBar
    private lateinit var dialogHelper: ProgressDialogHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallpaper_detail)
        @Suppress("DEPRECATION")
        wallpaper = intent.getParcelableExtra(Constants.WALLPAPER_DETAIL_PARAM_KEY)
        title = wallpaper?.Name
        downloadFileManager = DownloadFileManager(this)
        dialogHelper = ProgressDialogHelper(this)
        loading = findViewById(R.id.loading)
        btnApply = findViewById(R.id.btn_apply)
        btnDownload = findViewById(R.id.btn_download)
        btnApply.isEnabled = false
        btnDownload.isEnabled = false

        val target = BitmapLoadTarget(this, findViewById<ImageView>(R.id.preview))
        lifecycleScope.launch {
            val bitmap = withContext(Dispatchers.IO) { fetchBitmap(Constants.BASE_URL + wallpaper?.PreviewLink) }
            // A fetched bitmap goes to target.a; a failed fetch calls target.h with null.
            if (bitmap != null) target.a(bitmap) else target.h(null)
        }
        btnApply.setOnClickListener {
            // The index of the picked row goes straight to apply, so the entries of
            // R.array.apply_targets must stay in apply's order.
            AlertDialog.Builder(this).setItems(R.array.apply_targets) { _, which -> apply(which) }.show()
        }
        btnDownload.setOnClickListener {
            // A missing wallpaper or link passes an empty link.
            lifecycleScope.launch { startDownload(this@WallpaperDetailActivity, wallpaper?.DownloadLink ?: "") }
        }
    }

    /** 0: home screen, 1: lock screen, 2: both. */
    private fun apply(which: Int) {
        // Every field is set before the coroutine starts, so the chosen dialog call sees a
        // complete helper.
        val helper = WallpaperHelper()
        helper.activity = this
        helper.dialogHelper = dialogHelper
        helper.progressBar = loading
        helper.image = previewBitmap
        helper.text = wallpaper?.DownloadLink ?: ""
        lifecycleScope.launch {
            when (which) {
                0 -> showDialogHomeScreen(helper)
                1 -> showDialogLockScreen(helper)
                else -> showDialogBoth(helper)
            }
            // This runs after the dialog call returns, so the spinner hides once it finishes,
            // whichever target was picked.
            loading.visibility = View.GONE
        }
    }

    /**
     * It is public, unlike loading itself, so other classes can hide the same spinner.
     */
    fun hideLoading() {
        loading.visibility = View.GONE
    }
}
