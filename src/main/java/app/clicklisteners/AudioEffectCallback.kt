/*
 * Passes an audio track index and a nullable transition effect on to the toolbar's listener; with
 * no listener attached, the call is dropped.
 */
package app.clicklisteners

import app.editor.model.Transition
import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

/**
 * Callback for audio effect changes.
 */
class AudioEffectCallback(
    private val toolbar: EditorToolbarComponent
) : (Int, Transition?) -> Unit {
    override fun invoke(audioIndex: Int, effect: Transition?) {
        toolbar.listener?.setAudioTrackEffect(audioIndex, effect)
    }
}
