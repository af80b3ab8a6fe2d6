/*
 * Models a clip's source file, either visual media or audio, with an optional remote URL and an
 * optional reversed copy. Both subclasses take playbackPath and hasUrl from the sealed base, so a
 * when over MediaFile covers only Media and Audio.
 */
package app.editor.model

import app.media5.MediaAssetSize

sealed class MediaFile {
    abstract val path: String
    abstract val url: String?
    abstract val reversedFilePath: String?
    abstract val isReversed: Boolean
    /**
     * Falls back to path when isReversed is set but no reversed copy is recorded: isReversed=true
     * with reversedFilePath=null gives path.
     */
    val playbackPath
        get() =
            if (isReversed) {
                reversedFilePath ?: path
            } else {
                path
            }
    /**
     * Checks url for null only.
     */
    val hasUrl
        get() =
            url != null

    /**
     * name defaults to path when no name is passed.
     */
    data class Media(
        override val path: String,
        override val url: String? = null,
        val name: String = path,
        val size: MediaAssetSize? = null,
        override val isReversed: Boolean = false,
        override val reversedFilePath: String? = null,
        val isBlank: Boolean = false,
        val isMissing: Boolean = false,
    ) : MediaFile()

    /**
     * audioType has no default and must always be given.
     */
    data class Audio(
        override val path: String,
        override val url: String? = null,
        val name: String = path,
        val audioType: AudioType,
        val audioSource: AudioSource? = null,
        override val isReversed: Boolean = false,
        override val reversedFilePath: String? = null,
        val isBlank: Boolean = false,
        val isMissing: Boolean = false,
    ) : MediaFile()

    enum class AudioType {
        EMPORIUM,
        IMPORTED,
        EXTRACTED,
        RECORDED,
        ECLIPS
    }

    enum class AudioSource {
        GALLERY,
        FILES
    }
}
