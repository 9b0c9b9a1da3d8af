package visuals

import android.widget.FrameLayout
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatImageView

/**
 * A banner of the Today page that shows itself as an image or a video.
 */
interface VisualItem {
    fun loadVisual(imageView: AppCompatImageView, videoView: VideoView, imageFrameLayout: FrameLayout)
}
