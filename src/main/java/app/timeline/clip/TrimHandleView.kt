/*
 * Frame layout that wraps one inflated image view used as a clip trim handle. applyTrimDirection
 * sets the arrow icon and background for the trim-in or trim-out side. Each press goes to
 * onHandlePressedListener before a click is performed.
 */
package app.timeline.clip

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.ui.binding.AppCompatImageBinding
import com.splice.video.editor.R

class TrimHandleView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {
        private val binding: AppCompatImageBinding

        var onHandlePressedListener: ((MotionEvent) -> Unit)? = null

        /**
         * Which clip edge a handle sits on: START for the trim-in handle, END for the trim-out one.
         */
        enum class Side { START, END }

        init {
            // Inflation must provide the trim_handle image view; if it does not, construction
            // throws with that view's resource name.
            LayoutInflater.from(context).inflate(R.layout.trim_handle_view, this)
            val iconView = findViewById<AppCompatImageView>(R.id.trim_handle)
            if (iconView == null) {
                throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.trim_handle)}")
            }
            binding =
                AppCompatImageBinding(
                    this,
                    iconView,
                )
        }

        // trimDirection is 1 for the trim-in handle and 2 for the trim-out handle
        fun applyTrimDirection(
            trimDirection: Int,
        ): AppCompatImageView =
            binding.icon.also {
                // Any value other than 1 or 2 throws before anything is set; otherwise the styled
                // icon view is returned.
                when (trimDirection) {
                    1 -> {
                        it.setImageResource(R.drawable.ic_clip_trim_in_handle_arrow)
                        it.setBackgroundResource(R.drawable.bg_clip_trim_in_handle)
                    }
                    2 -> {
                        it.setImageResource(R.drawable.ic_clip_trim_out_handle_arrow)
                        it.setBackgroundResource(R.drawable.bg_clip_trim_out_handle)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean =
            when (event.action) {
                // Consuming ACTION_DOWN makes this view the target for the rest of the gesture.
                // Later actions return false and do nothing here, and performClick lets
                // accessibility services see the press as a click.
                MotionEvent.ACTION_DOWN -> {
                    onHandlePressedListener?.invoke(event)
                    super.performClick()
                    true
                }
                else -> false
            }

        // Always reports the click as handled, whatever the superclass returns.
        override fun performClick(): Boolean {
            super.performClick()
            return true
        }
    }
