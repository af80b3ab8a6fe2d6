/*
 * Carries the file name, path, duration in milliseconds and source used to create an audio file,
 * compared by value through hand-written equality.
 */
package music.model

import app.editor.model.MediaFile

class AudioFileCreationData(
    val fileName: String,
    val path: String,
    val durationMillis: Int,
    val audioSource: MediaFile.AudioSource
) {

    /**
     * Equal only when fileName, path, durationMillis and audioSource all match; hashCode folds the
     * same four fields with multiplier 31, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioFileCreationData) return false

        if (fileName != other.fileName) return false
        if (path != other.path) return false
        if (durationMillis != other.durationMillis) return false
        if (audioSource != other.audioSource) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fileName.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + durationMillis
        result = 31 * result + audioSource.hashCode()
        return result
    }

    override fun toString(): String {
        return "AudioFileCreationData(fileName=$fileName, path=$path, durationMillis=$durationMillis, audioSource=$audioSource)"
    }
}
