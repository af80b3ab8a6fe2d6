/*
 * Pauses playback at once, then after two seconds posts ResumePlayback if the state is still a
 * Preview whose isPlaying flag is true.
 */
package app.fullscreenpreview

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun FullScreenPreviewViewModel.onPlayPauseClicked() {
    viewModelScope.launch {
        postAction(FullScreenPreviewEvent.PausePlayback)
        delay(2_000L)
        (state as? FullScreenPreviewState.Preview)?.let {
            if (it.isPlaying) {
                postAction(FullScreenPreviewEvent.ResumePlayback)
            }
        }
    }
}
