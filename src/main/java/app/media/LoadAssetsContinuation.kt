/*
 * Runs the asset-loading use case and folds its result into a new SelectMediaState, which is then
 * published once through updateState. On success, allAssets always holds the full list, and
 * gridAssets holds either all assets or only those passing the initial filter. On error, only the
 * loading and error flags change.
 */
package app.media

import app.media5.MediaFilter
import base.functional.Either

internal suspend fun SelectMediaViewModel.loadAssets(state: SelectMediaState) {
    val newState = when (val result = loadAssetsUseCase.execute()) {
        is Either.Success -> {
            val assets = result.value
            if (initialMediaTypeFilter == MediaFilter.ALL) {
                state.copy(
                    allAssets = assets,
                    gridAssets = mapToAssets(assets),
                    isLoading = false,
                )
            } else {
                // A null selectedFolder is passed on as an empty string when pre-filtering.
                val preFiltered = filterAssetsUseCase.mapItems(assets, initialMediaTypeFilter, state.selectedFolder.orEmpty())
                state.copy(
                    allAssets = assets,
                    gridAssets = mapToAssets(preFiltered),
                    isLoading = false,
                    mediaTypeFilter = initialMediaTypeFilter,
                )
            }
        }

        is Either.Error -> state.copy(isLoading = false, isError = true)
    }
    updateState(newState)
}
