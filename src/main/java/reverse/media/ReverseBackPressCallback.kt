package reverse.media

import androidx.activity.c_2
import com.dormevan.splice.music.ui.reverse.ReverseMediaBottomSheetDialogFragment

class ReverseBackPressCallback(
    private val fragment: ReverseMediaBottomSheetDialogFragment
) : Function1<c_2, Unit> {

    override fun invoke(onBackPressedCallback: c_2) {
        val viewModel = fragment.getViewModel()
        // During Progress, back cancels the job and reports Cancelled. In any other state it only
        // dismisses.
        when (viewModel.state) {
            is ReverseState.Progress -> {
                viewModel.reverseJob?.cancel()
                viewModel.dispatch(ReverseUiEvent.ReverseUiEventResult.Cancelled)
            }
            else -> {
                viewModel.dispatch(ReverseUiEvent.Dismissed)
            }
        }
    }
}
