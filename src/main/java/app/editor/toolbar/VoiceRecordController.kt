/*
 * Maps each of the three editor-toolbar actions onto a VoiceRecordState callback: play starts,
 * stop stops and reset cancels.
 */
package app.editor.toolbar

import app.clicklisteners.EditorToolbarActions

internal class VoiceRecordController(
    val state: VoiceRecordState,
) : EditorToolbarActions {
    override fun onPlay() {
        state.onStart()
    }

    override fun onStop() {
        state.onStop()
    }

    override fun onReset() {
        state.onCancel()
    }
}
