/*
 * Inflates a thumbnail layout into itself, sizes the thumbnail as a square from the timeline
 * scale, and forwards taps on the row and its delete button to settable callbacks. bind pushes a
 * clip's thumbnail state to the binder and sets the selected flag.
 */
package app.galnolor

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.timeline.TimelineScale
import androidx.constraintlayout.widget.ConstraintLayout
import app.timeline.clips.ThumbnailBinder
import app.timeline.state.ThumbnailManagerState
import app.ui.binding.ThumbnailBinding
import com.splice.video.editor.R

class ReorderClipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    val binding: ThumbnailBinding
    private val thumbnailController: ThumbnailBinder

    var onClipClicked: (() -> Unit)? = null
    var onDeleteClicked: (() -> Unit)? = null

    init {
        // Inflating with this as root attaches the layout here and returns this view, so binding
        // finds the children inside it.
        val rootView = inflate(context, R.layout.reorder_clip_view, this)
        binding = ThumbnailBinding.bind(rootView)
        thumbnailController = ThumbnailBinder()

        // toInt drops any fraction, and the one value is used for both width and height.
        val requiredSize = TimelineScale.thumbnailSize(this).toInt()

        binding.thumbnailView.layoutParams = FrameLayout.LayoutParams(
            requiredSize,
            requiredSize
        )
        thumbnailController.bindView(binding.thumbnailView)

        // The callbacks are read at tap time, so they can be set after construction, and a tap
        // does nothing while they are null.
        setOnClickListener {
            onClipClicked?.invoke()
        }

        binding.deleteButton.setOnClickListener {
            onDeleteClicked?.invoke()
        }
    }

    /**
     * Shows the clip's frame at timeMicros (a step of one microsecond asks for that exact frame) and
     * marks the view selected for the selected clip.
     */
    fun bind(state: ReorderClipManagerState) {
        thumbnailController.bindState(
            ThumbnailManagerState(state.isMissingAsset, state.assetPath, state.clipType, state.timeMicros, 1L)
        )
        isSelected = state.isSelected
    }
}
