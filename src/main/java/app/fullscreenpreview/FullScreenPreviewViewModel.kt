/*
 * Drives the fullscreen preview. It starts Idle, loads the project by id in viewModelScope, and on
 * success switches to Preview seeded with the constructor's playhead, playing flag and zoom.
 * onBackClicked hands the latest values back through NavigateBack.
 */
package app.fullscreenpreview

import androidx.lifecycle.viewModelScope
import base.functional.Either
import kotlinx.coroutines.launch
import mvi.StoreViewModel
import app.domain.repository.ProjectSaver as LoadProjectUseCase

class FullScreenPreviewViewModel(
    private val projectId: String,
    private val playhead: Long,
    private val zoomLevel: Float,
    internal val isPlaying: Boolean,
    private val loadProjectUseCase: LoadProjectUseCase
) : StoreViewModel<FullScreenPreviewState, FullScreenPreviewEvent>() {

    override fun setup() {
        // Idle is set before the launch so the screen has a state while loading; an Error result
        // leaves it Idle.
        updateState(FullScreenPreviewState.Idle)
        viewModelScope.launch {
            when (val result = loadProjectUseCase.saveProject(projectId))
            {
                is Either.Error<*> -> {
                    // A failed load leaves the preview idle
                }
                is Either.Success -> {
                    val project = result.value.project
                    // Zoom arrives as a Float but is held as a Double here; onBackClicked converts
                    // it back.
                    updateState(
                        FullScreenPreviewState.Preview(
                            project      = project,
                            playhead     = playhead,
                            isPlaying    = isPlaying,
                            zoomLevel    = zoomLevel.toDouble()
                        )
                    )

                    // StartPlayback follows the Preview update, so playback begins only once a
                    // project is in state.
                    if (isPlaying)
                        postAction(FullScreenPreviewEvent.StartPlayback)
                }
            }
        }
    }

    fun updatePlayhead(ms: Long) {
        (state as? FullScreenPreviewState.Preview)?.let {
            // Calls before the project loads do nothing, because only a Preview state is copied.
            updateState(it.copy(playhead = ms))
        }
    }

    fun onBackClicked() {
        val s = state as? FullScreenPreviewState.Preview
        if (s != null) {
            postAction(
                FullScreenPreviewEvent.NavigateBack(
                    playhead   = s.playhead,
                    zoomLevel  = s.zoomLevel.toFloat()
                )
            )
        } else {
            // Without a Preview, for example after a failed load, the constructor's original
            // playhead and zoom go back unchanged.
            postAction(
                FullScreenPreviewEvent.NavigateBack(
                    playhead   = playhead,
                    zoomLevel  = zoomLevel
                )
            )
        }
    }

    companion object
}
