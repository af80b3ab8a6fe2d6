/*
 * Saves, observes, loads and deletes audio files through a media item store, where each file is
 * kept as an id plus protobuf-encoded bytes of an AudioFileEntity. Saving maps each model to an
 * entity and encodes it, and reads decode the bytes and map them back to the model. Every public
 * operation catches throwables, converts them to SpliceError with toResult and passes the result
 * to log.
 */
package app.music.repository

import analytics2.EventLogger
import app.editor.telemetry.SpliceError
import base.functional.Either
import base.functional.runCatching
import base.functional.suspendRunCatching
import com.dormevan.splice.data.music.entities.AudioFileEntity
import concurrency.DispatcherProvider
import data.store.SerializerProvider
import app.util3.mapErrorWithMeta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import app.timeline.log
import media.repository.MediaItemRepository
import music.data.AudioFileRoomEntity
import music.mapping.toAudioFile
import music.model.AudioFile
import music.repository.AudioFilesRepository
import kotlinx.serialization.protobuf.ProtoBuf

internal class AudioFilesRepositoryImpl(
    private val audioFileDao: MediaItemRepository,
    internal val serializerProvider: SerializerProvider<AudioFileEntity>,
    private val dispatcherProvider: DispatcherProvider,
    internal val logger: EventLogger,
) : AudioFilesRepository {

    override suspend fun saveAudioFileList(audioFiles: Array<AudioFile>): Either<SpliceError, Unit> =
        suspendRunCatching {
            // Encoding happens on the IO dispatcher before the store call, and one serializer is
            // fetched and reused for the whole array. An empty array makes saveItems get called
            // with no items.
            val audioFileEntityList = withContext(dispatcherProvider.io()) {
                val serializer = serializerProvider.getOrCreate()
                audioFiles.map { audioFile ->
                    val audioFileEntity = AudioFileEntity(
                        id = audioFile.id,
                        name = audioFile.name,
                        path = audioFile.path,
                        importedAt = audioFile.importedAt,
                        durationMillis = audioFile.durationMillis,
                        audioType = audioFile.audioType,
                        audioSource = audioFile.audioSource
                    )
                    // The id is stored beside the bytes, which also hold the whole entity, id
                    // included.
                    AudioFileRoomEntity(
                        audioFileId = audioFileEntity.id,

                        audioFile = ProtoBuf.Default.encodeToByteArray(
                            serializer = serializer,
                            value = audioFileEntity
                        )
                    )
                }
            }
            // This runs outside withContext, so it uses the caller's context.
            audioFileDao.saveItems(*audioFileEntityList.toTypedArray())
        }.toResult().also { it.log(logger) }

    override fun observeAudioFiles(): Either<SpliceError, Flow<List<AudioFile>>> =
        base.functional.runCatching {
            // Every emission is decoded row by row, calling getOrCreate once per row, and flowOn
            // moves that upstream work to IO.
            audioFileDao.observeItems()
                .map { audioFileEntities ->
                    audioFileEntities.map { audioFileEntity ->
                        val audioFile = decodeAudioFile(
                            audioFile = audioFileEntity,
                            serializer = serializerProvider.getOrCreate()
                        )

                        audioFile.toAudioFile()
                    }
                }.flowOn(dispatcherProvider.io())
        }.toResult().also { it.log(logger) }

    override suspend fun loadAudioFile(identifier: String): Either<SpliceError, AudioFile> =
        suspendRunCatching {
            withContext(dispatcherProvider.io()) {
                // A missing row makes checkNotNull throw IllegalStateException, which
                // suspendRunCatching catches and toResult turns into a SpliceError.
                val audioFile = decodeAudioFile(
                    serializer = serializerProvider.getOrCreate(),
                    audioFile = checkNotNull(audioFileDao.findItem(identifier)) { "Audio file not found" }
                )

                audioFile.toAudioFile()
            }
        }.toResult().also { it.log(logger) }

    override suspend fun deleteAudioFile(identifier: String): Either<SpliceError, Unit> =
        suspendRunCatching {
            // Unlike save and load, this runs on the caller's context.
            audioFileDao.deleteItem(identifier)
        }.toResult().also { it.log(logger) }

    // Turns a caught throwable into a SpliceError.
    fun <V> Either<Throwable, V>.toResult(): Either<SpliceError, V> =
        mapErrorWithMeta(2, 7, 2)

    /**
     * Shared by observe and load, it throws if the bytes don't decode with the serializer, leaving
     * the caller to handle it.
     */
    private fun decodeAudioFile(
        audioFile: AudioFileRoomEntity,
        serializer: KSerializer<AudioFileEntity>
    ): AudioFileEntity {
        return ProtoBuf.Default.decodeFromByteArray(
            deserializer = serializer,
            bytes = audioFile.audioFile
        )
    }


}
