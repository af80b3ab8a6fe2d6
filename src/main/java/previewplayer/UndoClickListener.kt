package previewplayer

import android.view.View
import com.dormevan.splice.common.ui.previewplayer.PreviewPlayerComponent
import databinding.PreviewPlayerBinding

/**
 * The undo button: shows the history list for a moment, then asks for the undo.
 */
class UndoClickListener(
    private val component: PreviewPlayerComponent,
    private val binding: PreviewPlayerBinding,
) : View.OnClickListener {
    override fun onClick(view: View) {
        binding.historyComponent.triggerHistoryVisibility()
        // onMaskTapped is the callback the delegate maps to the undo click.
        component.listener?.onMaskTapped()
    }
}
