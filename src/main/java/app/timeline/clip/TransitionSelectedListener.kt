/*
 * Forwards a clip id to the container view's transition-selected listener, if set.
 */
package app.timeline.clip

import com.dormevan.splice.common.ui.timeline.ui.ClipContainerView

class TransitionSelectedListener(private val clipView: ClipContainerView) : (String) -> Unit {
    override fun invoke(clipId: String) {
        clipView.onTransitionSelectedListener?.invoke(clipId)
    }
}
