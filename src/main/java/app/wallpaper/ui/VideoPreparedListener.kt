/*
 * Waits until the media player is prepared, then installs a size listener, attaches the controller
 * to the activity's video view and starts playback. VideoSizeListener later anchors the controller
 * once size changes arrive.
 */
package app.wallpaper.ui

import android.media.MediaPlayer
import android.widget.MediaController
import com.prideza.miglobalthemes.PlayerActivity

class VideoPreparedListener(val mediaController: MediaController,
                            val activity: PlayerActivity) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(mediaPlayer: MediaPlayer) {
        // Set VideoSizeListener
        mediaPlayer.setOnVideoSizeChangedListener(VideoSizeListener(mediaController, activity))
        // Finally set MediaController on the VideoView
        activity.binding.videoView.setMediaController(mediaController)
        // Start video playback...
        activity.binding.videoView.start()
    }
}
