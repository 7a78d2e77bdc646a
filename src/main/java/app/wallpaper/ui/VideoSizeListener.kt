/*
 * Anchors the media controller to the player activity's video view on each size change; width and
 * height are ignored, so every change re-anchors it.
 */
package app.wallpaper.ui

import android.media.MediaPlayer
import android.widget.MediaController
import com.prideza.miglobalthemes.PlayerActivity

class VideoSizeListener(val mediaController: MediaController,
                        val activity: PlayerActivity) : MediaPlayer.OnVideoSizeChangedListener {

    override fun onVideoSizeChanged(mediaPlayer: MediaPlayer?, width: Int, height: Int) {
        // Set VideoView as the anchor view of the MediaController
        mediaController.setAnchorView(activity.binding.videoView)
    }
}
