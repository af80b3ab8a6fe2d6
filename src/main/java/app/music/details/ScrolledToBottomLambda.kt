/*
 * On reaching the bottom, asks the use case to cache the next song page, passing the collection's
 * identifier as projectId.
 */
package app.music.details

import base.functional.Either
import kotlinx.coroutines.CoroutineScope

internal class ScrolledToBottomLambda(
    private val viewModel: MusicCollectionDetailsViewModel,
    private val collection: MusicCollectionDetailsViewModelState,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val cacheNextSongsPageUseCaseResult =
        viewModel.cacheNextSongsPageUseCase.fetch(
            projectId = viewModel.collection.identifier)

    // On error, writes back the captured state with loading off. This replaces any state changes
    // made since that state was captured.
    when (cacheNextSongsPageUseCaseResult) {
      is Either.Error ->
          viewModel.updateState(collection.copy(isContentLoading = false))
      else -> Unit
    }
  }
}
