/*
 * Holds media asset fields and builds a MediaFile.Media from them.
 */
package columns

import app.editor.model.MediaFile

data class MediaAssetColumns(
    @JvmField val path: String,
    @JvmField val name: String,
    @JvmField val isReversed: Boolean,
    @JvmField val reversedPath: String?,
    @JvmField val url: String?,
    @JvmField val durationMicros: Long?,
    @JvmField val isBlank : Boolean
) {
    /**
     * The arguments are passed by name, so their order does not matter, and reversedPath goes into
     * the reversedFilePath parameter.
     */
    fun toMediaAsset(): MediaFile.Media {
        return MediaFile.Media(
            path = path,
            url = url,
            name = name,
            isReversed = isReversed,
            reversedFilePath = reversedPath,
            isBlank = isBlank
        )
    }
}
