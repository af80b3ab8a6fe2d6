/*
 * Feeds song-loading results into MusicCollectionDetailsViewModel, storing each emitted value as
 * the state's loadedSongs and clearing isContentLoading.
 */
package app.music.details

import app.editor.telemetry.SpliceError
import base.functional.Either
import kotlinx.coroutines.flow.FlowCollector
import music.model.Song

internal class CollectionStateCollector(
    private val viewModel: MusicCollectionDetailsViewModel
): FlowCollector<Either<SpliceError, List<Song>>> {

    override suspend fun emit(value: Either<SpliceError, List<Song>>) {
        val currentState = viewModel.state
        // Before the view model's setup, state is null and the emitted result is dropped.
        currentState?.let {
            viewModel.updateState(
                currentState.copy(
                    loadedSongs = value,
                    isContentLoading = false
                )
            )
        }
    }
}
