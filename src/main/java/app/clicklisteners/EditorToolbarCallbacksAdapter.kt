/*
 * Turns ToolbarCallbacks button clicks into calls on the editor toolbar's listener, one method per
 * click: media calls onEditorReady, text calls onPause, music calls onResume, overlay calls
 * onRedo, voice calls hideAllPanels and blank calls addBlankClip. A null listener drops the click.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class EditorToolbarCallbacksAdapter(private val toolbar: EditorToolbarComponent): ToolbarCallbacks {
    override fun onMediaClicked() {
        toolbar.listener?.onEditorReady()
    }

    override fun onTextClicked() {
        toolbar.listener?.onPause()
    }

    override fun onMusicClicked() {
        toolbar.listener?.onResume()
    }

    override fun onOverlayClicked() {
        toolbar.listener?.onRedo()
    }

    override fun onVoiceClicked() {
        toolbar.listener?.hideAllPanels()
    }

    override fun onBlankClicked() {
        toolbar.listener?.addBlankClip()
    }
}
