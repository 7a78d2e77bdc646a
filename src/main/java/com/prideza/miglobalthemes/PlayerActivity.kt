/*
 * Plays a video bundled with the app in a VideoView with standard media controls, and re-anchors
 * that view's constraints when the orientation changes. onCreate builds the binding by hand,
 * starts loading the video and registers back handling. onConfigurationChanged reads that binding,
 * so it depends on onCreate having run first. Both the Up arrow and system back end in the same
 * back dispatcher.
 */
package com.prideza.miglobalthemes

import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.widget.MediaController
import android.widget.Toast
import android.widget.VideoView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.wallpaper.ui.VideoPreparedListener
import player.ActivityPlayerBinding
import viewutil.ViewLookup

class PlayerActivity : AppCompatActivity() {

    lateinit var binding: ActivityPlayerBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }


    /**
     * The existing layout params are changed in place and only take effect after requestLayout;
     * orientations other than portrait and landscape leave them as they are.
     */
    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // In portrait the video spans the full width, its height follows content, and top
                // and bottom pins to the container center it vertically.
                val params: ConstraintLayout.LayoutParams =
                    binding.videoView.layoutParams as ConstraintLayout.LayoutParams
                params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                params.topToTop = binding.container.id
                params.bottomToBottom = binding.container.id
                binding.videoView.requestLayout()
            }
            Configuration.ORIENTATION_LANDSCAPE -> {

                // In landscape the video fills the height, its width follows content, and start
                // and end pins center it horizontally.
                val params: ConstraintLayout.LayoutParams =
                    binding.videoView.layoutParams as ConstraintLayout.LayoutParams
                params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                params.startToStart = binding.container.id
                params.endToEnd = binding.container.id
                binding.videoView.requestLayout()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the cast below throws ClassCastException if the layout root
        // is not a ConstraintLayout.
        val view = getLayoutInflater().inflate(R.layout.activity_player, null, false)
        val container = view as ConstraintLayout
        // A missing video view fails at once with an NPE naming the resource, instead of failing
        // later on use.
        val videoView = ViewLookup.findChildViewById(R.id.videoView, view) as VideoView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.videoView)
            )
        // The same root is passed twice, as the binding's root and as its container.
        binding = ActivityPlayerBinding(container, container, videoView)
        setContentView(container)

        // The !! throws if the activity theme supplies no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.show()

        try {
            // The android.resource scheme addresses a raw resource by package name and resource
            // id.
            val videoUrl = "android.resource://" + this.packageName + "/" + R.raw.preview_video

            val mediaController = MediaController(this)
            binding.videoView.setMediaController(mediaController)
            binding.videoView.setVideoURI(Uri.parse(videoUrl))

            // The listener gets the same controller that is attached to the view.
            binding.videoView.setOnPreparedListener(VideoPreparedListener(mediaController, this))

        } catch (e: Exception) {
            // A setup failure is logged and reported with a toast; the activity stays open without
            // video.
            e.printStackTrace()
            Toast.makeText(this, R.string.app_error, Toast.LENGTH_SHORT).show()
        }

        getOnBackPressedDispatcher().addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Disabling itself before re-dispatching lets the next handler, or the default
                    // finish, take the event; otherwise this callback would catch its own call
                    // again.
                    isEnabled = false
                    getOnBackPressedDispatcher().onBackPressed()
                }
            })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Treats the Up arrow as a back press.
        if (id == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
