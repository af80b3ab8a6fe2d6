/*
 * One-off actions the media picker asks its screen to perform: closing, going back, opening
 * project settings, or returning one asset, one video or a media list. Returned results go to the
 * caller under its requestKey.
 */
package app.media

import app.media2.MediaItem
import com.dormevan.splice.project.settings.SelectedMedia

sealed class SelectMediaEvent {
    object Close : SelectMediaEvent()

    object NavigateBack : SelectMediaEvent()

    data class NavigateToProjectSettings(val selectedMedia: SelectedMedia): SelectMediaEvent()

    data class SetFragmentResultAsset(val selectedAsset: MediaItem, val assetId: String, val requestKey: String) : SelectMediaEvent()

    data class SetFragmentResultVideoAsset(val selectedAsset: MediaItem.Video, val requestKey: String) : SelectMediaEvent()

    data class SetFragmentResultMedia(val selectedMedia: List<MediaItem>, val requestKey: String) : SelectMediaEvent()
}
