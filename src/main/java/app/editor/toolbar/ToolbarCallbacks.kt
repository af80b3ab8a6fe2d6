/*
 * Holds the callbacks an audio toolbar listener reports to, plus mutable state that the listener
 * reads on every event. The state must be set before events arrive, since the listener's edit
 * handlers return without effect while it is null.
 */
package app.editor.toolbar

import app.clip.AudioClipDescription2
import app.clip.AudioTrackDescription
import app.editor.action.EditAction
import app.editor.action2.ClipProperty
import app.editor.model.FadeType
import app.toolbar.AudioToolbarManagerState
import com.dormevan.splice.common.ui.editortoolbar.ui.AudioToolbarComponent

class ToolbarCallbacks(
    val onTrackAction: (trackList: List<AudioTrackDescription>, action: EditAction) -> Unit,
    val onPrimaryAction: () -> Unit,
    val onSecondaryAction: () -> Unit,
    val onTransitionChanged: (audioClip: AudioClipDescription2, fade: FadeType) -> Unit,
    val onClipSelected: (clipId: String) -> Unit,
    val onHintShown: (ClipProperty) -> Unit,
) {
    var audioToolbar: AudioToolbarComponent? = null

    var state: AudioToolbarManagerState? = null
}
