/*
 * Turns transition-toolbar events into track edits. A duration change rewrites the transition
 * keyed by exitingClipIndex and reports the whole track, while selection and reset events forward
 * to TransitionToolbarHandlers. The duration and selection paths return early while selection is
 * null.
 */
package app.editor.toolbar

import app.clicklisteners.TransitionToolbarCallbacks
import app.editor.action.EditAction
import app.transition.TransitionType
import app.util2.TransitionNames
import app.util3.CommonUtils
import app.util3.toTransition

class TransitionToolbarPresenter(
    private val callbacks: TransitionToolbarHandlers,
) : TransitionToolbarCallbacks {
    /**
     * onDurationChanged is the intermediate, silent path, and onProgressChanged is the final one.
     */
    override fun onDurationChanged(duration: Float) = applyFontSize(duration, true)

    override fun onProgressChanged(duration: Float) = applyFontSize(duration, false)

    private fun applyFontSize(
        duration: Float,
        isIntermediate: Boolean,
    ) {
        val selection = callbacks.selection ?: return
        // If no transition exists at that index, nothing is updated or reported.
        val transition = selection.trackDescription.transitions[selection.exitingClipIndex] ?: return
        val updatedTransition =
            transition.copy(
                durationOnTimelineMicros = with(CommonUtils) { duration.secondsToMicros() },
            )
        // Only the entry keyed by exitingClipIndex is replaced; other entries come from
        // copyValues' result.
        val updatedTransitions =
            TransitionNames.copyValues(selection.trackDescription.transitions)
                .toMutableMap()
                .apply {
                    this[selection.exitingClipIndex] = updatedTransition
                }
        val updatedTrackDescription =
            selection.trackDescription.withClipsAndTransitions(transitions = updatedTransitions)
        val action = EditAction.TransitionDuration(duration)
        callbacks.onClipUpdated(updatedTrackDescription, if (isIntermediate) EditAction.SilentUpdate(action) else action)
        // onDurationUpdated fires only for the final value, and only after onClipUpdated.
        if (!isIntermediate) {
            callbacks.onDurationUpdated(selection.exitingClipIndex)
        }
    }

    override fun onTransitionSelected(transitionType: TransitionType) {
        // Builds no track edit; the handler gets the index and the converted transition.
        val exitingClipIndex = callbacks.selection?.exitingClipIndex ?: return
        callbacks.onTransitionSelected(exitingClipIndex, toTransition(transitionType))
    }

    override fun onTransitionReset() = callbacks.onDone()
}
