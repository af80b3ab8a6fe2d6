/*
 * Forwards a clip description and an integer position to onTransitionSelected on the component's
 * listener. A null listener makes the call a no-op.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent
import app.clip.OutputMainVideoClipDescription

class BlankClipPositionLambda(
    private val component: EditorToolbarComponent,
) : (OutputMainVideoClipDescription, Int) -> Unit {

    override fun invoke(blankClip: OutputMainVideoClipDescription, position: Int) {
        component.listener?.onTransitionSelected(blankClip, position)
    }
}
