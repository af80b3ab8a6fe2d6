/*
 * Holds the picker's SelectMediaState and turns it into a PickerState for display through the
 * mapper given to MviViewModel. The methods below change the state through updateState. load waits
 * for storage permission, toggleFolderList shows or hides folders, and setMediaTypeFilter
 * refilters. mapToAssets turns raw assets into grid items, marking those already in the bucket as
 * selected.
 */
package app.media

import android.Manifest
import android.net.Uri
import analytics2.EventLogger
import app.export.core.ItemMapper
import app.export.core.UseCaseExecutor
import app.media2.FolderUIModel
import app.media2.MediaAssetUISize
import app.media2.MediaItem
import app.media5.MediaAsset
import app.media5.MediaFilter
import com.dormevan.splice.mediaselection.SelectMediaOperation
import mvi.MviViewModel
import mvi.Permission

class SelectMediaViewModel(
    val loadAssetsUseCase: UseCaseExecutor,
    val filterAssetsUseCase: ItemMapper,
    val eventLogger: EventLogger,
    val initialMediaTypeFilter: MediaFilter
): MviViewModel<SelectMediaState, PickerState, SelectMediaEvent>(
    mapper = { state ->
        when {
            // The order of the checks decides what is shown. An error wins over loading, loading
            // over the folder list, and the folder list over the grid.
            state.isError -> PickerState.Idle
            state.isLoading -> PickerState.Loading
            state.isShowingFolders -> {
                val selectedFolder = state.selectedFolder
                // Entry standing for all folders, followed by one entry per distinct folder
                val allFolders = FolderUIModel(
                    null,
                    selectedFolder == null
                )
                // distinct() drops repeated folder entries according to FolderUIModel's equality.
                // With value equality, assets in folders A, A and B, with B chosen, give the
                // entries null/false, A/false and B/true.
                val otherFolders = state.allAssets.map {
                    FolderUIModel(
                        it.folder,
                        it.folder == selectedFolder
                    )
                }.distinct()
                PickerState.FolderList(
                    listOf(allFolders) + otherFolders
                )
            }
            state.gridAssets.isEmpty() -> {
                // The last flag is false only for the EXTRACT_AUDIO operation, both here and in
                // Content.
                PickerState.Empty(state.selectedFolder, state.mediaTypeFilter, state.operation != SelectMediaOperation.EXTRACT_AUDIO)
            }
            else -> {
                PickerState.Content(
                    state.gridAssets,
                    state.bucketAssets,
                    state.mediaTypeFilter,
                    state.selectedFolder,
                    state.operation != SelectMediaOperation.EXTRACT_AUDIO
                )
            }
        }
    }
) {

    override fun setup() { }

    // Does nothing before a state exists. The state captured at call time is handed to
    // startLoadingAssets once the storage permission is granted. forceRequest is passed straight
    // on to requestPermission.
    fun load(forceRequest: Boolean = false) {
        val state = this.state ?: return
        requestPermission(storagePermission, forceRequest) { startLoadingAssets(state) }
    }

    fun toggleFolderList() {
        val state = this.state ?: return
        updateState(state.copy(isShowingFolders = !state.isShowingFolders))
    }

    fun setMediaTypeFilter(mediaFilter: MediaFilter) {
        val state = this.state ?: return
        val selectedFolder = state.selectedFolder
        // The selected folder is kept, and filtering always starts again from allAssets, so
        // changing the filter never narrows an earlier filtered list.
        val filteredAssets = filterAssetsUseCase.mapItems(state.allAssets, mediaFilter, selectedFolder.orEmpty())
        updateState(
            state.copy(
                gridAssets = mapToAssets(filteredAssets),
                mediaTypeFilter = mediaFilter
            )
        )
    }

    // Rebuilds the same image or video with only the selection flag replaced. For example, a Video
    // with selected false and true passed in comes back identical except that it is selected.
    fun withSelection(asset: MediaItem, selected: Boolean): MediaItem {
        return when (asset) {
            is MediaItem.Image -> MediaItem.Image(asset.contentUri, asset.size, selected)
            is MediaItem.Video -> MediaItem.Video(asset.contentUri, asset.durationInMilliseconds, asset.size, selected)
        }
    }

    fun mapToAssets(allAssets: List<MediaAsset>): List<MediaItem> {
        // Returns an empty list while there is no state, so nothing is shown before the state is
        // set.
        val selectedBucket = state?.bucketAssets?.map { it.contentUri }?.toSet() ?: return emptyList()
        // Each contentUrl string is parsed into a Uri, and a missing size stays null. An item is
        // then marked selected only when its Uri is one of the bucket's Uris.
        return allAssets.map { asset ->
            when (asset) {
                is MediaAsset.ImageAsset -> MediaItem.Image(
                    Uri.parse(asset.contentUrl),
                    asset.size?.let { size ->
                        MediaAssetUISize(size.width, size.height)
                    },
                    false
                )
                is MediaAsset.VideoAsset -> MediaItem.Video(
                    Uri.parse(asset.contentUrl),
                    asset.durationInMilliseconds,
                    asset.size?.let { size ->
                        MediaAssetUISize(size.width, size.height)
                    },
                    false
                )
            }
        }.map { withSelection(it, selectedBucket.contains(it.contentUri)) }
    }

    companion object {
        /**
         * The storage read permission is requested before assets are loaded.
         */
        private val storagePermission = Permission.SinglePermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    }
}
