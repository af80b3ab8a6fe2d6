/*
 * Shows up to two overlapping clip icons in a frame, with a text view placed above or below that
 * frame according to stackingDirection. bindState creates each icon view on first use and reuses
 * it afterwards, spacing the pair with iconOffset inside totalMargin. loadIcon fills each view
 * either from a drawable resource or through a Glide load of a file path. Icons built for the TOP
 * direction clip their image to the shared outlinePath and stroke it with outlinePaint.
 */
package app.timeline.clip

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.PathParser
import androidx.viewbinding.ViewBindings
import app.ui.binding.TextFrameBinding
import com.bumptech.glide.Glide
import com.splice.video.editor.R
import displayutils.density
import com.bumptech.glide.RequestManager
import app.timeline.state.ClipTileType
import app.timeline.state.ClipTileUIModel
import app.timeline.state.VerticalPosition
import app.ui.hide
import app.ui.show

class ClipTileView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * Setting this rewires the label and the frame: TOP pins the frame to the parent's bottom with
   * the label above it, and BOTTOM pins the frame to the parent's top with the label below it.
   * Icon views that already exist keep the direction they were created with.
   */
  var stackingDirection: VerticalPosition = VerticalPosition.TOP
    set(value) {
      val innerViewId = binding.label.id
      val frameViewId = binding.frame.id

      // Cloning the current constraints keeps every other connection, so only the edges cleared
      // and connected below change.
      val set = ConstraintSet().apply { clone(this@ClipTileView) }

      when (value) {
        VerticalPosition.TOP -> {

          set.clear(innerViewId, ConstraintSet.TOP)
          set.connect(
            innerViewId,
            ConstraintSet.BOTTOM,
            frameViewId,
            ConstraintSet.TOP
          )

          set.clear(frameViewId, ConstraintSet.TOP)
          set.connect(frameViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

          set.applyTo(this@ClipTileView)
          setConstraintSet(null)
          requestLayout()
        }
        VerticalPosition.BOTTOM -> {

          set.connect(
            frameViewId,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
          )
          set.clear(frameViewId, ConstraintSet.BOTTOM)

          set.connect(innerViewId, ConstraintSet.TOP, frameViewId, ConstraintSet.BOTTOM)
          set.clear(innerViewId, ConstraintSet.BOTTOM)

          set.applyTo(this@ClipTileView)
          setConstraintSet(null)
          requestLayout()
        }
      }

      // The field is stored only after the layout change, so the next bindState call creates its
      // icons with the new direction.
      field = value
    }

  /**
   * Inflates the layout into this view and looks up both required children. A missing ID throws
   * NullPointerException naming the resource, so a layout mismatch fails at construction.
   */
  internal val binding: TextFrameBinding = run {
    LayoutInflater.from(context).inflate(R.layout.clip_tile_view, this)
    fun missingView(id: Int) =
      NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
    val clipTileCount = ViewBindings.findChildViewById<TextView>(this, R.id.clip_tile_count)
      ?: throw missingView(R.id.clip_tile_count)
    val frame = ViewBindings.findChildViewById<FrameLayout>(this, R.id.clip_tile_icon_container)
      ?: throw missingView(R.id.clip_tile_icon_container)
    TextFrameBinding(this, clipTileCount, frame)
  }

  private val requestManager: RequestManager = Glide.with(this)

  private val outlinePaint = Paint().apply {
    color = ContextCompat.getColor(context, R.color.background)
    // The stroke is 2 dp, converted to pixels.
    strokeWidth = 2 * density(this@ClipTileView).toFloat()
    style = Paint.Style.STROKE
    isAntiAlias = true
  }

  /**
   * The path coordinates are scaled by display density below, so the outline matches the 34 dp
   * icon views.
   */
  private val outlinePath = PathParser.createPathFromPathData(
    "M4.7117,29.7581C2.5229,29.1744 1,27.1921 1,24.9269V12C1,5.9249 5.9249,1 12,1H22" +
        "C28.0751,1 33,5.9249 33,12V24.9269C33,27.1921 31.4771,29.1744 29.2883,29.7581L18" +
        ".2883,32.6914C17.4442,32.9165 16.5558,32.9165 15.7117,32.6914" +
        "L4.7117,29.7581Z"
  ).apply {
    val matrix = Matrix().apply {
      setScale(density(this@ClipTileView).toFloat(), density(this@ClipTileView).toFloat())
    }
    transform(matrix)
  }

  private var primaryIcon: AppCompatImageView? = null
  private var secondaryIcon: AppCompatImageView? = null

  internal var animator: ValueAnimator? = null

  internal var model: ClipTileUIModel? = null

  /**
   * iconOffset and totalMargin split each icon's vertical margins. With density 2, totalMargin is
   * 8 px. Under TOP with iconOffset 3, the primary icon gets bottom 5 and top 3, and the secondary
   * gets bottom 3 and top 5, so the icons sit 2 px apart. An offset of half of totalMargin makes
   * them coincide.
   */
  internal var iconOffset = 0
  internal val totalMargin = (4 * density(this)).toInt()

  /**
   * The direction is fixed here, both in the gravity, which anchors the icon at the frame edge
   * away from the label, and in TileImageView's drawing.
   */
  private fun createIconView(direction: VerticalPosition): AppCompatImageView {
    val view = TileImageView(direction, this, context)
    view.scaleType = ImageView.ScaleType.CENTER_CROP
    view.layoutParams =
      FrameLayout.LayoutParams((34 * density(this)).toInt(), (34 * density(this)).toInt()).apply {
        gravity = when (direction) {
          VerticalPosition.TOP -> Gravity.BOTTOM
          VerticalPosition.BOTTOM -> Gravity.TOP
        }
      }
    binding.frame.addView(view)
    return view
  }

  /**
   * The two halves bind independently. A null background tile hides the primary icon, and a null
   * foreground tile hides the secondary icon; neither view is removed. Both icons are disabled
   * while the model is darkened.
   */
  fun bindState(model: ClipTileUIModel) {
    val primaryTile = model.backgroundClipTile

    if (primaryTile != null) {
      // bind primary tile
      val dimmed = model.isDarkened
      val view = primaryIcon ?: createIconView(stackingDirection)
      primaryIcon = view

      loadIcon(view, primaryTile)

      when (stackingDirection) {
        VerticalPosition.TOP -> {
          (view.layoutParams as MarginLayoutParams).also {
            it.bottomMargin = totalMargin - iconOffset
            it.topMargin = iconOffset
            view.layoutParams = it
          }
        }
        VerticalPosition.BOTTOM -> {
          (view.layoutParams as MarginLayoutParams).also {
            it.topMargin = totalMargin - iconOffset
            it.bottomMargin = iconOffset
            view.layoutParams = it
          }
        }
      }

      view.isEnabled = dimmed.not()
      view.show()
    } else {
      primaryIcon?.hide()
    }

    // bind secondary tile
    val secondaryTile = model.foregroundClipTile
    if (secondaryTile != null) {
      val dimmed = model.isDarkened
      // Only the presence of an index matters here; its value is not read.
      val selected = model.selectedTileIndex != null
      val view = secondaryIcon ?: createIconView(stackingDirection)
      secondaryIcon = view

      loadIcon(view, secondaryTile)

      // offset secondary view
      when (stackingDirection) {
        VerticalPosition.TOP -> {
          (view.layoutParams as MarginLayoutParams).also {
            it.bottomMargin = iconOffset
            it.topMargin = totalMargin - iconOffset
            view.layoutParams = it
          }
        }
        VerticalPosition.BOTTOM -> {
          (view.layoutParams as MarginLayoutParams).also {
            it.topMargin = iconOffset
            it.bottomMargin = totalMargin - iconOffset
            view.layoutParams = it
          }
        }
      }

      view.isSelected = selected
      view.isEnabled = dimmed.not()
      // This keeps the secondary icon drawn over the primary, whichever was added to the frame
      // first.
      view.bringToFront()
      view.show()
    } else {
      secondaryIcon?.hide()
    }
  }

  private fun loadIcon(view: AppCompatImageView, tile: ClipTileType) {
    // A pending load from an earlier binding would otherwise replace the icon set below.
    requestManager.clear(view)
    // Only VideoClip and ImageClip go through Glide, and both get the overlay as the view's
    // foreground. A video shows the frame at tile.micros. Every other tile type gets a fixed
    // drawable and a cleared foreground.
    when (tile) {
      is ClipTileType.BlankClipTile -> {
        view.setImageResource(R.drawable.ic_state_tile_music)
        view.foreground = null
      }
      is ClipTileType.TitleClipTile -> {
        view.setImageResource(R.drawable.ic_state_tile_extracted_audio)
        view.foreground = null
      }
      is ClipTileType.VideoClip -> {
        requestManager.asBitmap().load(tile.path).frame(tile.micros).centerCrop().into(view)
        view.foreground = ContextCompat.getDrawable(view.context, R.drawable.ic_state_tile_overlay_clip)
      }
      is ClipTileType.AudioClipTile -> {
        view.setImageResource(R.drawable.ic_state_tile_voice_recording)
        view.foreground = null
      }
      is ClipTileType.ImageClip -> {
        requestManager.asBitmap().load(tile.path).centerCrop().into(view)
        view.foreground = ContextCompat.getDrawable(view.context, R.drawable.ic_state_tile_overlay_clip)
      }
      is ClipTileType.TransitionClipTile -> {
        view.setImageResource(R.drawable.ic_state_tile_text)
        view.foreground = null
      }
    }
  }

  /**
   * It reads outlinePath and outlinePaint from its owner, so every TOP icon shares one path and
   * one paint.
   */
  private class TileImageView(
    private val position: VerticalPosition,
    private val clipTileView: ClipTileView,
    context: Context,
  ) :
    AppCompatImageView(context) {
    override fun onDraw(canvas: Canvas) {
      // Draw SVG outline
      if (position == VerticalPosition.TOP) {
        canvas.save()

        // Clipping before super.onDraw trims the image to the outline shape.
        canvas.clipPath(clipTileView.outlinePath)
        super.onDraw(canvas)

        // Restore canvas so the outline stroke is not clipped
        canvas.restore()
        canvas.drawPath(clipTileView.outlinePath, clipTileView.outlinePaint)
      } else {
        // BOTTOM icons draw unclipped and without the stroke.
        super.onDraw(canvas)
      }
    }
  }

  companion object
}
