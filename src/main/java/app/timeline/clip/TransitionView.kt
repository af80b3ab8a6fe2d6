/*
 * Inflates the transition layout and wraps its icon and selection views in a binding. A click
 * anywhere on the view calls the settable onClick callback, and the view holds the last rendered
 * transition model.
 */
package app.timeline.clip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.timeline.state.TransitionUIModel
import app.ui.binding.ImageOverlayBinding
import com.splice.video.editor.R

class TransitionView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {
        var renderedModel: TransitionUIModel? = null
        var onClick: (() -> Unit)? = null

        val binding: ImageOverlayBinding

        init {
            LayoutInflater.from(context).inflate(R.layout.transition_view, this)
            val iconView = findViewById<ImageView>(R.id.transition_icon)
            val selectionView = findViewById<View>(R.id.transition_selection)

            // Inflation must supply both child views; the icon is checked first, and the exception
            // names the missing one.
            if (iconView == null || selectionView == null) {
                val missingId = if (iconView == null) R.id.transition_icon else R.id.transition_selection
                throw NullPointerException("Missing required view with ID: ${resources.getResourceName(missingId)}")
            }

            binding =
                ImageOverlayBinding(
                    this,
                    iconView,
                    selectionView,
                )

            // Lets content draw past the view's bounds and padding.
            clipChildren = false
            clipToPadding = false

            // onClick is read at click time, so it can be assigned after construction.
            setOnClickListener { onClick?.invoke() }
        }

        companion object {
            const val DEFAULT_INDEX = 0
        }
    }
