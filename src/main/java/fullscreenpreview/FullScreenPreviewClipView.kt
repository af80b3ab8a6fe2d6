/*
 * Shows a timeline clip as a row of thumbnail views inside a rounded container, with a mute
 * overlay and clipping shaped by transitions. The init block inflates the layout, fails at once if
 * either child view is missing, and keeps both views in a binding. updateThumbnails places
 * thumbnail views left to right, keeps each view for a state that stays, and parks extra views as
 * hidden spares. dispatchDraw reads uiModel to clip to a path when a transition is set. uiModel
 * must be set before drawing, because dispatchDraw draws no children while it is null.
 */
package fullscreenpreview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.timeline.TimelineScale
import app.preview.state.FullScreenPreviewClipViewUIModel
import app.timeline.clip.TrimHandlePathProvider
import app.timeline.clips.ThumbnailBinder
import app.timeline.state.ThumbnailManagerState
import app.ui.binding.ImageFrameBinding
import com.dormevan.splice.common.ui.timeline.ui.ThumbnailView
import com.splice.video.editor.R
import com.google.android.material.shape.ShapeAppearanceModel as CornerShapeModel
import com.google.android.material.shape.MaterialShapeDrawable as RoundedShapeDrawable
import androidx.viewbinding.ViewBindings as ViewLookup

class FullScreenPreviewClipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object
    data class ThumbnailHolder(
        val view: ThumbnailView,
        val viewManager: ThumbnailBinder
    )

    /**
     * Hidden spare holders left by the last updateThumbnails call; they are handed out before
     * holders of dropped states.
     */
    var thumbnails: List<ThumbnailHolder> = mutableListOf()

    /**
     * Holders now on screen, keyed by state, so the next update can keep the same view for a state
     * that is still present.
     */
    private var thumbnailHolders: Map<ThumbnailManagerState, ThumbnailHolder> = emptyMap()

    private val cornerRadius by lazy {
        resources.getDimensionPixelSize(R.dimen.timeline_clip_radius).toFloat()
    }
    private val binding: ImageFrameBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.full_screen_preview_clip_view, this)
        // Each lookup throws with the resource name when the inflated layout lacks that view,
        // instead of failing later on a null.
        val muteOverlay = ViewLookup.findChildViewById(this, R.id.mute_overlay) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.mute_overlay))
            )
        val thumbnailsContainer = ViewLookup.findChildViewById(this, R.id.thumbnails_container) as FrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(resources.getResourceName(R.id.thumbnails_container))
            )
        binding = ImageFrameBinding(
            this@FullScreenPreviewClipView,
            muteOverlay,
            thumbnailsContainer
        )
        // The rounded background gives the container an outline with the clip radius, and the two
        // clip flags cut the thumbnails to that outline.
        thumbnailsContainer.apply {
            background = RoundedShapeDrawable(
                CornerShapeModel.Builder().apply {
                    setAllCorners(0, cornerRadius)
                }.build()
            )
            clipChildren = true
            clipToOutline = true
        }
    }

    /**
     * Supplies the zoom level and transition lengths to dispatchDraw and the mute flag to
     * updateThumbnails.
     */
    var uiModel: FullScreenPreviewClipViewUIModel? = null

    private val pathBuilder = TrimHandlePathProvider()

    /**
     * Shows one thumbnail per state, left to right from firstOffsetMicros (timeline micros from the
     * clip start). Views of states shown before are kept; others come from the spares or are
     * created, and at most 4 hidden spares are kept. The mute overlay follows uiModel.
     */
    fun updateThumbnails(states: List<ThumbnailManagerState>, zoomLevel: Double, firstOffsetMicros: Long) {
        // A state found in both the old and new lists keeps its holder with no new bindState call.
        val reusable = thumbnailHolders.filterKeys { it in states }
        // Old hidden spares come first, then the holders of states that were dropped in this
        // update.
        val spares = (thumbnails + thumbnailHolders.filterKeys { it !in states }.values).toMutableList()
        val nextHolders = mutableMapOf<ThumbnailManagerState, ThumbnailHolder>()
        val thumbnailWidth = TimelineScale.thumbnailSize(this).toInt()
        // Micros become pixels here: at 10000 micros per pixel and zoom 2.0 one pixel is 5000
        // micros, so an offset of 100000 gives x = 20.
        var x = (firstOffsetMicros / (TimelineScale.microsPerPixel(this) / zoomLevel)).toInt()
        states.forEach { state ->
            val holder = reusable[state] ?: (spares.removeFirstOrNull() ?: ThumbnailView(context).let { view ->
                view.layoutParams = LayoutParams(thumbnailWidth, LayoutParams.MATCH_PARENT)
                binding.frame.addView(view)
                ThumbnailHolder(view, ThumbnailBinder().also { it.bindView(view) })
            }).also { it.viewManager.bindState(state) }
            holder.view.visibility = VISIBLE
            holder.view.x = x.toFloat()
            // With x starting at 20 and width 50, three thumbnails land at 20, 70 and 120.
            x += thumbnailWidth
            nextHolders[state] = holder
        }
        // Of the leftover spares, the first four (index 0 to 3) stay hidden for later. The rest
        // are unbound and removed, so six leftovers keep four and drop two.
        thumbnails = spares.filterIndexed { index, holder ->
            if (index < 4) {
                holder.view.visibility = GONE
                true
            } else {
                holder.viewManager.boundView = null
                binding.frame.removeView(holder.view)
                false
            }
        }
        thumbnailHolders = nextHolders
        // Shown only when uiModel is set and isMuted is true; a null uiModel hides it.
        binding.image.visibility = if (uiModel?.isMuted == true) VISIBLE else GONE
    }

    override fun dispatchDraw(canvas: Canvas) {
        // While uiModel is null nothing is drawn, including the children.
        uiModel?.let { uiModel ->
            val microsToPixels = TimelineScale.microsPerPixel(this) / uiModel.zoomLevel
            // Transition lengths use the same micros-to-pixel scale as thumbnail placement and are
            // truncated toward zero.
            val inTransition = (uiModel.inTransitionMicros / microsToPixels).toInt()
            val outTransition = (uiModel.outTransitionMicros / microsToPixels).toInt()

            // Apply 4 corners clip
            if (inTransition != 0 || outTransition != 0) {
                val path = pathBuilder.createPath(
                    width,
                    height,
                    inTransition,
                    outTransition,
                    cornerRadius
                )
                canvas.clipPath(path)
            }
            super.dispatchDraw(canvas)
        }
    }
}
