/*
 * Decodes a stored row's protobuf bytes with the given serializer and maps the result to the model
 * AudioFile, exposed as a no-argument function returning Any?.
 */
package app.music.repository

import com.dormevan.splice.data.music.entities.AudioFileEntity
import kotlinx.serialization.KSerializer
import music.data.AudioFileRoomEntity
import music.mapping.toAudioFile
import kotlinx.serialization.protobuf.ProtoBuf

internal class AudioFileEntitySerializer(

    private val audioFile: AudioFileRoomEntity,
    private val serializer: KSerializer<AudioFileEntity>
) : () -> Any? {
    override fun invoke(): Any? {
        // Decoding runs on each invoke, not at construction.
        return ProtoBuf.Default.decodeFromByteArray(
            deserializer = serializer,
            bytes = audioFile.audioFile
        ).toAudioFile()
    }
}
