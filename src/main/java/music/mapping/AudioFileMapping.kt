package music.mapping

import com.dormevan.splice.data.music.entities.AudioFileEntity
import music.model.AudioFile

/**
 * Field-for-field copy of the stored entity.
 */
fun AudioFileEntity.toAudioFile(): AudioFile = AudioFile(
    id = id,
    name = name,
    path = path,
    importedAt = importedAt,
    durationMillis = durationMillis,
    audioType = audioType,
    audioSource = audioSource
)
