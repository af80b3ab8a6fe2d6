package music.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room entity holding the id of an audio file and the byte array of the audio file.
 */
@Entity(tableName = "audio_files")
data class AudioFileRoomEntity(
    @PrimaryKey val audioFileId: String,
    val audioFile: ByteArray
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance never equals this one.
        if (javaClass != other?.javaClass) return false

        other as AudioFileRoomEntity

        if (audioFileId != other.audioFileId) return false
        if (!audioFile.contentEquals(other.audioFile)) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same content-based fields as equals, so equal entities hash equally.
        return 31 * audioFileId.hashCode() + audioFile.contentHashCode()
    }
}
