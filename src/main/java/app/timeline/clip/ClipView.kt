/*
 * Draws one timeline clip as a rounded frame of thumbnail views placed side by side, and recycles
 * those views between updates. updateThumbnails keeps the views of states that are still present
 * and moves views of dropped states into a spare pool. It rebinds spares for new states and
 * creates views only when bound plus spare views fall short. dispatchDraw clips unselected video
 * clips to a path shaped by their transition lengths. Every touch goes through a gesture detector
 * that turns taps into clicks and long presses into onLongPressListener calls.
 */
package app.timeline.clip

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import app.timeline.TimelineScale
import androidx.core.view.GestureDetectorCompat
import androidx.viewbinding.ViewBindings
import bindings.ClipBinding
import com.dormevan.splice.common.ui.timeline.ui.InnerClipView
import com.dormevan.splice.common.ui.timeline.ui.ThumbnailView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.splice.video.editor.R
import app.timeline.clips.ThumbnailBinder
import app.timeline.state.ClipState
import app.timeline.state.ThumbnailManagerState
import app.ui.hide
import app.ui.show

class ClipView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  FrameLayout(context, attrs, defStyleAttr) {

  /**
   * While this is null, dispatchDraw returns early and no children are drawn.
   */
  var renderedModel: ClipState? = null
  var onLongPressListener: ((MotionEvent) -> Unit)? = null

  val binding: ClipBinding = run {
    LayoutInflater.from(context).inflate(R.layout.clip_view, this)
    fun missingView(id: Int) =
      NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
    val clipOutline = ViewBindings.findChildViewById<FrameLayout>(this, R.id.clip_outline)
      ?: throw missingView(R.id.clip_outline)
    val clipSelection = ViewBindings.findChildViewById<RelativeLayout>(this, R.id.clip_selection)
      ?: throw missingView(R.id.clip_selection)
    val innerClip = ViewBindings.findChildViewById<InnerClipView>(this, R.id.inner_clip)
      ?: throw missingView(R.id.inner_clip)
    val muteOverlay = ViewBindings.findChildViewById<ImageView>(this, R.id.mute_overlay)
      ?: throw missingView(R.id.mute_overlay)
    val frame = ViewBindings.findChildViewById<FrameLayout>(this, R.id.thumbnails_container)
      ?: throw missingView(R.id.thumbnails_container)
    ClipBinding(this, clipOutline, clipSelection, innerClip, muteOverlay, frame)
  }

  /**
   * holdersByState maps each shown state to its view. holders is the spare pool, which is consumed
   * from its front.
   */
  internal var holdersByState: Map<ThumbnailManagerState, ThumbnailHolder> = mapOf()
  internal var holders: MutableList<ThumbnailHolder> = mutableListOf()

  private val cornerRadius by lazy {
    resources.getDimensionPixelSize(R.dimen.timeline_clip_radius).toFloat()
  }

  private val outlineBuilder: TrimHandlePathProvider = TrimHandlePathProvider()
  private val gestureDetector = GestureDetectorCompat(context, ClipGestureListener(this))

  /**
   * Turning off clipChildren here lets children draw past this view's bounds, while the thumbnail
   * frame still clips to its rounded background outline.
   */
  init {
    clipChildren = false
    clipToPadding = false

    val backgroundRadii = ShapeAppearanceModel.Builder().apply { setAllCorners(CornerFamily.ROUNDED, cornerRadius) }.build()
    binding.innerClip.background = MaterialShapeDrawable(backgroundRadii)
    binding.frame.background = MaterialShapeDrawable(backgroundRadii)
    binding.frame.setClipChildren(true)
    binding.frame.clipToOutline = true
  }

  fun updateThumbnails(thumbnails: List<ThumbnailManagerState>, zoomLevel: Double, width: Long) {
    val newStates = thumbnails.toSet()
    val oldStates = holdersByState.keys.toSet()

    val remainingViews = holdersByState.size + holders.size
    // When enough views exist, this is zero or negative and repeat creates none. For example, 3
    // bound views, 2 spare views and 7 new states create 2 views.
    val missingViews = newStates.size - remainingViews

    repeat(missingViews) {
      val view = ThumbnailView(context)
      view.layoutParams =
        FrameLayout.LayoutParams(TimelineScale.thumbnailSize(view).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
      val viewManager = ThumbnailBinder()
      binding.frame.addView((view))
      viewManager.bindView(view)
      holders.add(ThumbnailHolder(view, viewManager))
    }

    val removedStates = oldStates - newStates
    val remainingStates = oldStates.intersect(newStates)

    val remainingHolders =
      remainingStates.map { state -> state to holdersByState.getValue(state) }.toMap()
    // Views of dropped states join the pool after any views just created, so a new state may
    // receive either kind.
    val removedHolders = removedStates.map { state -> holdersByState.getValue(state) }.toList()

    holders.addAll(removedHolders)

    val newHoldersByState = mutableMapOf<ThumbnailManagerState, ThumbnailHolder>()
    // The first x is width × zoomLevel ÷ TimelineScale.microsPerPixel(this). Each later thumbnail starts one view width
    // further right.
    var xPosition = (width / (TimelineScale.microsPerPixel(this) / zoomLevel)).toInt()
    // For example, width 2,000,000 with microsPerPixel 10,000 and zoom 2 places the first
    // thumbnail at 400 px; with a 60 px thumbnail size, the next one starts at 460.
    val viewWidth = TimelineScale.thumbnailSize(this).toInt()
    thumbnails.forEach { state ->
      val holder = remainingHolders[state] ?: run {
        holders.removeFirst().apply {
          viewManager.bindView(view)
          view.show()
          viewManager.bindState(state)
        }
      }

      holder.view.show()

      holder.view.x = xPosition.toFloat()
      xPosition += viewWidth

      newHoldersByState[state] = holder
    }

    // keep at most 8 spare views hidden, release the rest
    val newHolders = holders.filterIndexed { index, holder ->

      if (index < 8) {
        holder.view.hide()
        true
      } else {
        holder.viewManager.boundView = null
        binding.frame.removeView(holder.view)
        false
      }
    }.toMutableList()

    this.holders = newHolders
    this.holdersByState = newHoldersByState
  }

  /**
   * Margins apply only when the frame's params are FrameLayout.LayoutParams; reassigning them
   * makes the next layout use them.
   */
  fun setContainerMargins(margin: Int, verticalMargin: Int) {
    (binding.frame.layoutParams as? LayoutParams)?.let { params ->
      params.setMargins(
        margin,
        verticalMargin,
        margin,
        verticalMargin
      )
      binding.frame.layoutParams = params
    }
  }


  override fun dispatchDraw(canvas: Canvas) {

    val renderedModel = this.renderedModel ?: return

    if (renderedModel is ClipState.Video) {

      // Transition lengths in micros become pixels by dividing by TimelineScale.microsPerPixel(this) / zoomLevel.
      val density = TimelineScale.microsPerPixel(this)
      // For example, microsPerPixel 10,000 at zoom 2 gives 5,000 micros per pixel, so an
      // inTransitionMicros of 500,000 yields radiusIn 100 px.
      val zoomLevel = density / renderedModel.zoomLevel
      val radiusIn = (renderedModel.inTransitionMicros / zoomLevel).toInt()
      val radiusOut = (renderedModel.outTransitionMicros / zoomLevel).toInt()

      // Selected clips, and clips whose transitions both round to 0 px, are drawn without this
      // clip path.
      if (!renderedModel.isSelected && (radiusIn != 0 || radiusOut != 0)) {
        canvas.clipPath(
          outlineBuilder.createPath(
            width,
            height,
            radiusIn,
            radiusOut,
            cornerRadius
          )
        )
      }
    }

    super.dispatchDraw(canvas)
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    // Every event is consumed so the detector sees whole gestures. Through ClipGestureListener,
    // taps become performClick and long presses reach onLongPressListener.
    gestureDetector.onTouchEvent(event)
    return true
  }

  data class ThumbnailHolder(val view: ThumbnailView, val viewManager: ThumbnailBinder)

  companion object
}
