/*
 * Draws the selection box as the anchor child of a FrameLayout and turns touches into listener
 * events. bindState picks the item's edit action, ends any running pulse, and lays the box out
 * either directly or through a scale animation, then reports alignment. Each touch while visible
 * feeds both a tap detector and a two-finger drag handler.
 */
package preview.selection

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import app.common.floatToPixels
import app.editor.action.EditAction
import app.project.entity.CropType
import app.previewselection.PreviewSelectionAlignment
import app.ui.binding.PairViewBinding
import app.ui.handlers.TwoFingerGestureHandler
import com.splice.video.editor.R
import app.editor.model.ScreenCoordinate

class PreviewSelectionView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  lateinit var binding: PairViewBinding

  /**
   * Null until the first bindState; while it is null, drags are dropped and no closing drag is
   * sent on release.
   */
  var actionDescription: EditAction? = null
  internal var listener: SelectionListener? = null
  private var animator: ValueAnimator? = null

  /**
   * A non-null firstPointerId is read here as a drag being in progress.
   */
  private val dragTracker = TwoFingerGestureHandler(DragListenerAdapter(this))
  private val gestureDetector = GestureDetectorCompat(context, SelectionTapListener(this))

  init {
    LayoutInflater.from(context).inflate(R.layout.component_preview_selection, this)
    binding = PairViewBinding.bind(this)
    gestureDetector.setIsLongpressEnabled(false)
  }

  private fun setActionDescription(type: ItemType) {
    // Every type except CAPTION carries a FREEHAND crop type.
    actionDescription = when (type) {
      ItemType.CAPTION -> EditAction.CaptionCrop
      ItemType.IMAGE -> EditAction.PhotoCrop(CropType.FREEHAND)
      ItemType.VIDEO -> EditAction.VideoCrop(CropType.FREEHAND)
      ItemType.OVERLAY_VIDEO -> EditAction.OverlayVideoCrop(CropType.FREEHAND)
      ItemType.OVERLAY_IMAGE -> EditAction.OverlayPhotoCrop(CropType.FREEHAND)
      ItemType.BLANK -> EditAction.BlankCrop(CropType.FREEHAND)
    }
  }

  private fun setAlignment(alignment: PreviewSelectionAlignment) {
    // Alignment is passed on only during a drag; otherwise the listener receives null.
    listener?.onAlignmentChanged(if (dragTracker.firstPointerId != null) alignment else null)
  }

  fun bindState(model: PreviewSelectionUIModel) {
    setActionDescription(model.type)
    animator?.end()
    if (model.shouldAnimate) {
      // Scale goes 1, 1.1, 1 over 300 ms; each frame goes to ScaleUpdateListener with this model.
      animator = ValueAnimator.ofFloat(1f, 1.1f, 1f)
        .apply {
          duration = 300L
          interpolator = DecelerateInterpolator()
          addUpdateListener(ScaleUpdateListener(this@PreviewSelectionView, model))
        }
        .also { it.start() }
    } else {
      applyLayout(model, 1f)
    }
    setAlignment(model.alignment)
  }

  fun applyLayout(model: PreviewSelectionUIModel, scale: Float) {
    val w = (model.width * scale).toInt()
    val h = (model.height * scale).toInt()
    // Height growth is taken off the top margin: height 100 at scale 1.1 gives h 110 and a top
    // margin 10 lower. Width growth is not offset.
    val top = model.marginTop - (h - model.height)

    binding.anchor.layoutParams = LayoutParams(w, h).apply {
      setMargins(model.marginLeft, top, model.marginRight, model.marginBottom)
      gravity = Gravity.CENTER
    }
    binding.anchor.rotation = model.rotation
    binding.anchor.background = GradientDrawable().apply {
      shape = GradientDrawable.RECTANGLE
      cornerRadius = model.selectionCornerRadiusDp.floatToPixels(context).toFloat()
      val color = ContextCompat.getColorStateList(context, R.color.status_pine_apple_apple_pine)
      setStroke(1.5f.floatToPixels(context), color)
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    // Returning false while hidden leaves the touch to views underneath.
    if (visibility != View.VISIBLE) return false

    // When the last finger lifts mid-drag, checked before dragTracker sees the event, alignment is
    // cleared and one closing drag goes out at (0, 0), dx 1, dy 0, with the action not wrapped.
    if (event.action == MotionEvent.ACTION_UP && dragTracker.firstPointerId != null) {
      val description = actionDescription
      if (description != null) {
        listener?.onAlignmentChanged(null)
        listener?.onItemDrag(ScreenCoordinate(0f, 0f), 1f, 0f, description)
      }
    }
    gestureDetector.onTouchEvent(event)
    dragTracker.onTouchEvent(event)
    // Consuming every event keeps the rest of the gesture coming to this view.
    return true
  }

  fun setListener(listener: SelectionListener) {
    this.listener = listener
  }
}
