package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

/**
 * Adapts ToolbarCallbacks to the editor toolbar listener; every call is dropped while that
 * listener is null.
 */
class EditorToolbarCallbacksAdapter(private val toolbar: EditorToolbarComponent): ToolbarCallbacks {
    override fun onApply() {
        toolbar.listener?.onEditorReady()
    }

    override fun onCancel() {
        toolbar.listener?.onPause()
    }

    override fun onReset() {
        toolbar.listener?.onResume()
    }

    override fun onDelete() {
        toolbar.listener?.onRedo()
    }

    override fun onDuplicate() {
        toolbar.listener?.hideAllPanels()
    }

    override fun onClose() {
        toolbar.listener?.resetAdjustments()
    }
}
