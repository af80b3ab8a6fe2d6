/*
 * Handles back presses for the reverse dialog. While the state is Progress it cancels the job and
 * sends Cancelled; in any other state it sends Dismissed.
 */
package reverse.media

import androidx.activity.OnBackPressedCallback
import com.dormevan.splice.music.ui.reverse.ReverseMediaBottomSheetDialogFragment

class ReverseBackPressCallback(
    private val fragment: ReverseMediaBottomSheetDialogFragment
) : Function1<OnBackPressedCallback, Unit> {

    override fun invoke(onBackPressedCallback: OnBackPressedCallback) {
        val viewModel = fragment.viewModel
        when (viewModel.state) {
            is ReverseState.Progress -> {
                // reverseJob may be null when nothing was launched; the ?. call then goes straight
                // on to the Cancelled event.
                viewModel.reverseJob?.cancel()
                viewModel.dispatch(ReverseUiEvent.ReverseUiEventResult.Cancelled)
            }
            else -> {
                viewModel.dispatch(ReverseUiEvent.Dismissed)
            }
        }
    }
}
