/*
 * Carries the four callbacks TransitionToolbarPresenter invokes, plus toolbar and selection slots
 * assigned by outside code. Most presenter events do nothing until selection is set.
 */
package app.editor.toolbar

import app.clip.VideoTrackDescription2
import app.editor.action.EditAction
import app.editor.model.Transition
import app.toolbar.TransitionToolbarManagerState
import com.dormevan.splice.common.ui.editortoolbar.ui.TransitionToolbarComponent

class TransitionToolbarHandlers(
    val onTransitionSelected: (clipIndex: Int, transition: Transition?) -> Unit,
    val onClipUpdated: (VideoTrackDescription2, EditAction) -> Unit,
    val onDurationUpdated: (clipIndex: Int) -> Unit,
    val onDone: () -> Unit,
) {
    var toolbar: TransitionToolbarComponent? = null
    var selection: TransitionToolbarManagerState? = null
}
