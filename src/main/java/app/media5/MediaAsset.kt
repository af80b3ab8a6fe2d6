/*
 * Models a gallery item as a sealed class with two kinds, image and video, which share the same
 * four fields. Only VideoAsset adds a duration.
 */
package app.media5

import java.util.Date

sealed class MediaAsset {
    abstract val dateAdded: Date
    abstract val contentUrl: String
    abstract val size: MediaAssetSize?
    abstract val folder: String?

    data class ImageAsset(
        override val dateAdded: Date,
        override val contentUrl: String,
        override val size: MediaAssetSize?,
        override val folder: String?,
    ) : MediaAsset()

    /**
     * The duration is an Int count of milliseconds.
     */
    data class VideoAsset(
        override val dateAdded: Date,
        override val contentUrl: String,
        override val size: MediaAssetSize?,
        override val folder: String?,
        val durationInMilliseconds: Int,
    ) : MediaAsset()
}
