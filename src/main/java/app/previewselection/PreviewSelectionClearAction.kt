/*
 * A parameterless action that tells the component's listener the selection was cleared, and does
 * nothing when no listener is set.
 */
package app.previewselection

import com.dormevan.splice.common.ui.previewplayer.selection.PreviewSelectionContainerComponent

class PreviewSelectionClearAction(private val component: PreviewSelectionContainerComponent) : () -> Unit {
    override fun invoke(): Unit {
        component.listener?.onSelectionCleared()
        return
    }
}
