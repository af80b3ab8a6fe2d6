package columns

import app.editor.model.MediaFile

data class MediaAssetColumns(
    val path: String,
    val name: String,
    val isReversed: Boolean,
    val reversedPath: String?,
    val url: String?,
    val durationMicros: Long?,
    val isBlank : Boolean
) {
    fun toMediaAsset(): MediaFile.Media {
        // Named arguments keep this mapping independent of parameter order; reversedPath maps to
        // reversedFilePath.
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
