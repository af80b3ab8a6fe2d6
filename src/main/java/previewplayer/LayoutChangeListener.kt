package previewplayer

import android.view.View
import com.dormevan.splice.common.ui.previewplayer.PreviewPlayerComponent

/**
 * The canvas size follows the component's size, so a change of bounds asks for a render from the
 * current state (onRedo, which the delegate maps to a re-render).
 */
class LayoutChangeListener(
    private val component: PreviewPlayerComponent,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            component.listener?.onRedo()
        }
    }
}
