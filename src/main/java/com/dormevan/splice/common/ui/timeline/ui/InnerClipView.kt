/*
 * Draws the inner body of an audio or caption clip on the timeline. Children are clipped to a
 * rounded rectangle, and the fill, title and gradient overlay are styled by clip kind. setUpAudio
 * picks one colour per audio type and uses it for the shape fill, the gradient's opaque end and
 * the title background, then shows the title and gradient. setUpCaption uses a fixed fill, a
 * transparent title background and hides the gradient. Each setup sets visibility itself, so one
 * view can be reused for either kind.
 */
package com.dormevan.splice.common.ui.timeline.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color.TRANSPARENT
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.splice.video.editor.R
import androidx.core.content.ContextCompat as ContextColors
import app.ui.binding.TimelineWaveformBinding
import koin.KoinProvider
import com.google.android.material.shape.MaterialShapeDrawable as ShapeBackgroundDrawable
import app.timeline.state.ClipState
import app.timeline.clip.InnerClipRadiusProvider
import app.ui.hide
import app.ui.show

internal class InnerClipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs, 0), KoinProvider {
    private val binding: TimelineWaveformBinding
    /**
     * Lazy, so the provider is asked once, on first read during drawing, and the value is reused
     * afterwards.
     */
    private val cornerRadiusLazy = lazy { InnerClipRadiusProvider.getInnerRadius(this) }
    private val cornerRadius: Float
        get() = cornerRadiusLazy.value.toFloat()
    private val strokeWidth: Int

    init {
        LayoutInflater.from(context).inflate(R.layout.inner_clip_view, this)
        binding = TimelineWaveformBinding.bind(this)
        // Outline stroke width in whole pixels, used to widen the clip corners.
        strokeWidth = resources.getDimensionPixelSize(R.dimen.clip_outline_stroke)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun dispatchDraw(canvas: Canvas?) {
        val clipPath = Path()
        // Adds half the stroke to the inner radius, e.g. radius 8 and stroke 3 give 8 + 1.5 = 9.5
        // px corners.
        val corners = cornerRadius + strokeWidth.toFloat() / 2f
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.addRoundRect(rect, corners, corners, Path.Direction.CCW)
        // With a null canvas nothing is clipped, and the null is passed on to super.
        canvas?.clipPath(clipPath)
        // The clip is set before children draw, so all of them stay inside the rounded rectangle.
        super.dispatchDraw(canvas)
    }

    fun setUpAudio(model: ClipState.Audio) {
        val colorRes = when (model.type) {
            ClipState.Audio.Type.MUSIC -> R.color.timeline_music
            ClipState.Audio.Type.VOICEOVER -> R.color.timeline_voiceover
            ClipState.Audio.Type.EXTRACTED -> R.color.timeline_extracted_audio
        }

        (background as? ShapeBackgroundDrawable)?.setFillColor(ContextColors.getColorStateList(context, colorRes))
        // The same resource as a plain int for the gradient and title. The fill above uses a
        // ColorStateList and is skipped if the background is not a MaterialShapeDrawable.
        val color = resources.getColor(colorRes, null)

        (binding.overlayGradient.background as? GradientDrawable)?.colors =
            intArrayOf(
                color,
                TRANSPARENT
            )

        binding.clipTitle.setBackgroundColor(color)
        // The label text colour is the same for all three audio types; only the title's background
        // changes.
        binding.clipTitle.setTextColor(
            ContextColors.getColor(
                context,
                R.color.timeline_music_label
            )
        )
        // Extracted audio always shows a fixed string; music and voiceover show the clip's own
        // title.
        binding.clipTitle.text = when (model.type) {
            ClipState.Audio.Type.VOICEOVER -> model.clipTitle
            ClipState.Audio.Type.EXTRACTED -> context.getString(R.string.extracted_audio_clip_name)
            ClipState.Audio.Type.MUSIC -> model.clipTitle
        }
        binding.overlayGradient.show()
        binding.clipTitle.show()
    }

    fun setUpCaption(model: ClipState.Caption) {
        with(binding) {
            clipTitle.setTextColor(
                ContextColors.getColor(
                    context,
                    R.color.timeline_text_label
                )
            )
            // Clears any audio colour left on the title background from an earlier setUpAudio.
            clipTitle.setBackgroundColor(TRANSPARENT)

            clipTitle.text = model.clipTitle

            (background as? ShapeBackgroundDrawable)?.setFillColor(
                ContextColors.getColorStateList(context, R.color.timeline_text)
            )

            // Hidden, not reset; setUpAudio recolours the gradient and shows it again.
            overlayGradient.hide()
            clipTitle.show()
        }
    }
}
