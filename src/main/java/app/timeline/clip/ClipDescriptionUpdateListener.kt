/*
 * Passes a clip description update, with its clip id, new clip, timestamp and edit action, to the
 * container view's listener unchanged.
 */
package app.timeline.clip

import app.clip.Identifiable
import app.editor.action.EditAction
import com.dormevan.splice.common.ui.timeline.ui.ClipContainerView

class ClipDescriptionUpdateListener(private val clipView: ClipContainerView) :
    (String, Identifiable, Long, EditAction) -> Unit {
    override fun invoke(
        clipId: String,
        newClip: Identifiable,
        timestamp: Long,
        actionDescription: EditAction,
    ) {
        // A null listener makes the call do nothing.
        clipView.onClipDescriptionUpdatedAndScrolledListener?.invoke(clipId, newClip, timestamp, actionDescription)
    }
}
