/*
 * Holds the player screen's root, its container and its VideoView.
 */
package player

import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout

class ActivityPlayerBinding(val root: ConstraintLayout, val container: ConstraintLayout, val videoView: VideoView)
