/*
 * Forwards the given clip, including null, to the component listener's onSelectionUpdated.
 */
package app.previewplayer

import app.editor.action2.Clip
import com.dormevan.splice.common.ui.previewplayer.PreviewPlayerComponent

class PlayerStateListener(
    private val component: PreviewPlayerComponent,
) : (Clip?) -> Unit {
    override fun invoke(clip: Clip?) {
        component.listener?.onSelectionUpdated(clip)
    }
}
