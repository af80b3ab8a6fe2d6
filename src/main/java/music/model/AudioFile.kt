/*
 * Holds an imported audio file's identity, name, path, import time, length in milliseconds and
 * MediaFile type and source, with hand-written value equality and text form.
 */
package music.model

import app.editor.model.MediaFile

class AudioFile(
    val id: String,
    val name: String,
    val path: String,
    val importedAt: Long,
    val durationMillis: Int,
    val audioType: MediaFile.AudioType,
    val audioSource: MediaFile.AudioSource
) {

    /**
     * Two instances are equal only when all seven properties match; the identity check returns
     * early for the same object.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioFile) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (path != other.path) return false
        if (importedAt != other.importedAt) return false
        if (durationMillis != other.durationMillis) return false
        if (audioType != other.audioType) return false
        if (audioSource != other.audioSource) return false

        return true
    }

    /**
     * Folds the same seven properties as equals with multiplier 31, so equal objects hash alike;
     * the Int durationMillis is added directly, while importedAt goes through Long.hashCode.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + importedAt.hashCode()
        result = 31 * result + durationMillis
        result = 31 * result + audioType.hashCode()
        result = 31 * result + audioSource.hashCode()
        return result
    }

    override fun toString(): String {
        return "AudioFile(id=$id, name=$name, path=$path, importedAt=$importedAt, durationMillis=$durationMillis, audioType=$audioType, audioSource=$audioSource)"
    }
}
