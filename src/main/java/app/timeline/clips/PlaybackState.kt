package app.timeline.clips

import androidx.core.view.isVisible
import app.timeline.TimelineScale
import app.timeline.clip.TransitionView
import app.timeline.state.TransitionUIModel
import app.timeline.state.TransitionViewManagerState
import app.transition.TransitionType
import com.splice.video.editor.R
import kotlin.math.max

/**
 * Binds one transition button: the view and the last bound state stay null and
 * minimumClipWidthPixels stays 0 until assigned. A click reports the exiting clip's id.
 */
class PlaybackState(val onClipIdChanged: (String) -> Unit) {

    var transitionView: TransitionView? = null

    var clip: TransitionViewManagerState? = null

    var minimumClipWidthPixels: Int = 0

    fun onClick() {
        clip?.let { onClipIdChanged(it.exitingClipId) }
    }

    /**
     * The selection box is as wide as the transition at the current zoom, but never narrower than
     * minimumClipWidthPixels.
     */
    fun bindTransition(state: TransitionViewManagerState) {
        clip = state
        val view = transitionView ?: return
        val transitionWidth =
            ((state.durationMicros ?: 0L) / (TimelineScale.microsPerPixel(view) / state.zoomLevel)).toInt()
        val model = TransitionUIModel(
            transition = state.transition,
            isSelected = state.isSelected,
            selectionWidthPixels = max(transitionWidth, minimumClipWidthPixels),
        )
        if (model == view.renderedModel) return
        view.renderedModel = model

        view.binding.image.setImageResource(R.drawable.ic_history_transition)
        view.binding.image.isActivated = model.transition != null && model.transition != TransitionType.NONE
        view.binding.image.isSelected = model.isSelected
        view.binding.overlay.isVisible = model.isSelected
        view.binding.overlay.layoutParams = view.binding.overlay.layoutParams.apply {
            width = model.selectionWidthPixels
        }
    }
}
