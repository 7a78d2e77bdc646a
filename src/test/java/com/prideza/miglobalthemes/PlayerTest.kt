/*
 * Robolectric checks of PlayerActivity: the bundled clip starts once it is prepared, rotation
 * switches the video between a full-height and a full-width layout, and both Up and Back finish
 * the screen. JUnit makes a new test instance for each test, so each test gets a freshly set-up
 * activity and its VideoView shadow.
 */
package com.prideza.miglobalthemes

import android.content.res.Configuration
import android.media.MediaPlayer
import androidx.constraintlayout.widget.ConstraintLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowVideoView

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    private val controller = Robolectric.buildActivity(PlayerActivity::class.java).setup()
    private val player = controller.get()
    private val video = shadowOf(player.binding.videoView)

    @Test
    fun theClipPlaysOnceItIsPrepared() {
        assertEquals("android.resource://${player.packageName}/${R.raw.preview_video}", video.videoURIString)
        // Prepared is fired by hand because no real media loads; the listener must then start
        // playback.
        video.onPreparedListener.onPrepared(MediaPlayer())
        assertEquals(ShadowVideoView.START, video.currentVideoState)
    }

    @Test
    fun turningTheDeviceLaysTheVideoOut() {
        // params is read once, so the checks pass only if the activity changes this LayoutParams
        // object in place and is not recreated.
        val params = player.binding.videoView.layoutParams as ConstraintLayout.LayoutParams
        val container = player.binding.container.id
        controller.configurationChange(Configuration(player.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        // Landscape: wrap-content width and full height, placed between the container's start and
        // end.
        assertEquals(listOf(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT, container, container),
            listOf(params.width, params.height, params.startToStart, params.endToEnd))
        controller.configurationChange(Configuration(player.resources.configuration).apply { orientation = Configuration.ORIENTATION_PORTRAIT })
        // Portrait: full width and wrap-content height, placed between the container's top and
        // bottom.
        assertEquals(listOf(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT, container, container),
            listOf(params.width, params.height, params.topToTop, params.bottomToBottom))
    }

    @Test
    fun upAndBackLeave() {
        player.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(player.isFinishing)
        // A second activity is needed because the first one has already finished.
        val again = Robolectric.buildActivity(PlayerActivity::class.java).setup().get()
        again.onBackPressed()
        assertTrue(again.isFinishing)
    }
}
