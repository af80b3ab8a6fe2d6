/*
 * Describes the picker screen as one of five states: folders, loading, idle, content or empty.
 * Content and Empty both carry the current media filter, the selected folder and the visibility of
 * the filters.
 */
package app.media

import app.media2.FolderUIModel
import app.media2.MediaItem
import app.media5.MediaFilter

sealed class PickerState {
    data class FolderList(val folders: List<FolderUIModel>) : PickerState()

    object Loading : PickerState()

    object Idle : PickerState()

    data class Content(
        val gridAssets: List<MediaItem>,
        val bucketAssets: List<MediaItem>,
        val mediaTypeFilter: MediaFilter,
        val selectedFolder: String?,
        val showFilters: Boolean
    ) : PickerState() {
        /**
         * This is computed once, when the state is built, from bucketAssets.
         */
        val hasBucketAssets = bucketAssets.isNotEmpty()
    }

    data class Empty(
        val selectedFolder: String?,
        val mediaTypeFilter: MediaFilter,
        val showFilters: Boolean
    ) : PickerState()
}
