/*
 * Runs the media reverse in viewModelScope and publishes its progress and result. reverseMedia
 * replaces any running job, starts at Progress(0) and updates Progress from the processor
 * callback. On success it sends the reversed path, sets Completed and dismisses three seconds
 * later; on error it sets Failed. initialize and retryProcess both go through reverseMedia.
 */
package reverse.media

import androidx.lifecycle.viewModelScope
import base.functional.Either
import com.dormevan.splice.domain.media.ReverseMediaType
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import media.api.ReverseMediaProcessor
import mvi.IdentityViewModel

/**
 * View model for the [ReverseMediaBottomSheetDialogFragment].
 *
 */
class ReverseMediaViewModel(
    private val mediaType: ReverseMediaType,
    private val sourceMediaPath: String,
    private val reverseMediaUseCase: ReverseMediaProcessor
) : IdentityViewModel<ReverseState, ReverseUiEvent>() {

    /**
     * Public so the back-press handler can cancel it; it holds only the latest launch.
     */
    var reverseJob: Job? = null

    override fun initialize() {
        reverseMedia()
    }

    fun reverseMedia() {
        // The previous run is cancelled first, so a retry does not leave an older run updating
        // state.
        reverseJob?.cancel()
        reverseJob = viewModelScope.launch {
            updateState(ReverseState.Progress(0))

            val result = reverseMediaUseCase.reverseMedia(mediaType, sourceMediaPath) { progress ->
                updateState(ReverseState.Progress(progress))
            }

            when (result) {
                is Either.Success -> {
                    dispatch(ReverseUiEvent.ReverseUiEventResult.SetSuccess(result.value))
                    updateState(ReverseState.Completed)

                    // Launched on its own in viewModelScope, so cancelling reverseJob after
                    // success does not stop the delayed Dismissed.
                    viewModelScope.launch {
                        delay(3000)
                        dispatch(ReverseUiEvent.Dismissed)
                    }
                }
                is Either.Error -> {
                    // The error value is not passed on; only Failed is set, and retryProcess can
                    // start again.
                    updateState(ReverseState.Failed)
                }
            }
        }
    }

    /** Cancels the running reverse job; no event is sent. */
    fun cancelProcess() {
        reverseJob?.cancel()
    }

    /** Closes the dialog once the result has been sent. */
    fun finishView() {
        dispatch(ReverseUiEvent.Dismissed)
    }

    /** Starts the reverse again after a failure. */
    fun retryProcess() {
        reverseMedia()
    }

    companion object
}
