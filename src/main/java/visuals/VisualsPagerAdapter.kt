package visuals

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import android.content.Context

/**
 * Pages of the Today banner pager (ViewPager2): each page lets its VisualItem load itself into an
 * image or a video view. A tap on a page hands its position to onClick. With loop set, the pager
 * repeats the list endlessly.
 */
class VisualsPagerAdapter(
    private val loop: Boolean,
    private val visuals: List<VisualItem>,
    private val context: Context,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<VisualsPagerAdapter.VisualViewHolder>() {

    override fun getItemCount(): Int = if (loop && visuals.isNotEmpty()) Int.MAX_VALUE else visuals.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VisualViewHolder {
        val frame = FrameLayout(context)
        frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val image = AppCompatImageView(context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        frame.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val video = VideoView(context)
        frame.addView(video, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return VisualViewHolder(frame, image, video)
    }

    override fun onBindViewHolder(holder: VisualViewHolder, position: Int) {
        val index = position % visuals.size
        visuals[index].loadVisual(holder.image, holder.video, holder.frame)
        holder.itemView.setOnClickListener { onClick(index) }
    }

    class VisualViewHolder(val frame: FrameLayout, val image: AppCompatImageView, val video: VideoView) :
        RecyclerView.ViewHolder(frame)
}
