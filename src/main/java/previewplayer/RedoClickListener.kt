package previewplayer

import android.view.View
import com.dormevan.splice.common.ui.previewplayer.PreviewPlayerComponent
import databinding.PreviewPlayerBinding

/**
 * The redo button: shows the history list for a moment, then asks for the redo.
 */
class RedoClickListener(
    private val component: PreviewPlayerComponent,
    private val binding: PreviewPlayerBinding,
) : View.OnClickListener {
    override fun onClick(view: View) {
        binding.historyComponent.triggerHistoryVisibility()
        // onSelectionTapped is the callback the delegate maps to the redo click.
        component.listener?.onSelectionTapped()
    }
}
