/*
 * Parcelable media entries, either video or image, each with a content Uri, an optional size and a
 * selection flag. toMediaAsset turns either one into a MediaFile.Media and uses the Uri string as
 * its path.
 */
package app.media2

import android.net.Uri
import android.os.Parcelable
import app.editor.model.MediaFile
import app.media5.MediaAssetSize
import kotlinx.parcelize.Parcelize

sealed class MediaItem : Parcelable {

    abstract val contentUri: Uri
    abstract val size: MediaAssetUISize?
    abstract val isSelected: Boolean

    fun toMediaAsset(): MediaFile.Media =
        MediaFile.Media(
            path = contentUri.toString(),
            size = size?.let {
                MediaAssetSize.createOriented(it.width, it.height)
            }
        )

    @Parcelize
    data class Video(
        override val contentUri: Uri,
        val durationInMilliseconds: Int,
        override val size: MediaAssetUISize?,
        override val isSelected: Boolean
    ) : MediaItem()

    @Parcelize
    data class Image(
        override val contentUri: Uri,
        override val size: MediaAssetUISize?,
        override val isSelected: Boolean
    ) : MediaItem()
}
