/*
 * Immutable state for the media selection screen, replaced through copy; allAssets keeps the
 * unfiltered list while gridAssets holds the items the grid shows. The defaults describe an empty,
 * idle screen with the ALL filter, no folder chosen and the ADD_MEDIA operation.
 */
package app.media

import app.media2.MediaItem
import app.media5.MediaAsset
import app.media5.MediaFilter
import com.dormevan.splice.mediaselection.SelectMediaOperation

data class SelectMediaState(
    val allAssets: List<MediaAsset> = emptyList(),
    val gridAssets: List<MediaItem> = emptyList(),
    val bucketAssets: List<MediaItem> = emptyList(),
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isShowingFolders: Boolean = false,
    val mediaTypeFilter: MediaFilter = MediaFilter.ALL,
    val selectedFolder: String? = null,
    val operation: SelectMediaOperation = SelectMediaOperation.ADD_MEDIA
)
