package app.music.repository

import app.editor.telemetry.SpliceError
import app.timeline.log
import base.functional.Either
import base.functional.getOrNull
import base.functional.runCatching
import com.dormevan.splice.data.music.entities.AudioFileEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer
import music.data.AudioFileRoomEntity
import music.model.AudioFile

/**
 * A flow operator that maps a flow of stored audio file entities ([AudioFileRoomEntity])
 * to a flow of domain models ([AudioFile]).
 *
 * This class wraps an upstream flow and transforms each emitted list of entities into a
 * list of [AudioFile]s, returning only the successfully mapped audio files.
 *
 * @property upstream The source flow providing raw [AudioFileRoomEntity] lists.
 * @property source   The [AudioFilesRepositoryImpl] used for serialization logic and error logging.
 */
internal class AudioFilesMappingFlow(
    private val upstream: Flow<List<AudioFileRoomEntity>>,
    private val source: AudioFilesRepositoryImpl
) : Flow<List<AudioFile>> {

    /**
     * Collects values from this flow by transforming and emitting them into the
     * provided [FlowCollector].
     *
     * @param collector The target collector that will receive the mapped list of audio files.
     */
    override suspend fun collect(collector: FlowCollector<List<AudioFile>>) {
        // Each collect call wraps the downstream collector in a new mapping collector, so every
        // list from upstream is mapped before it is passed on.
        upstream.collect(AudioFilesMappingCollector(collector, source))
    }

    private class AudioFilesMappingCollector(
        private val collector: FlowCollector<List<AudioFile>>,
        private val source: AudioFilesRepositoryImpl
    ) : FlowCollector<List<AudioFileRoomEntity>> {

        /**
         * Maps a list of [AudioFileRoomEntity]s to a list of [AudioFile]s and forwards the
         * result to the actual collector.
         *
         * For each entity in the input list:
         * 1. It runs a mapping attempt using the serializer from `source.serializerProvider`.
         * 2. The attempt is wrapped in a [base.functional.runCatching] and converted by the source.
         * 3. The result is logged using `source.logger`.
         * 4. If successful, the resulting [AudioFile] is added to the result list; otherwise
         * that entity is skipped.
         *
         * The serializer is retrieved once per emission.
         *
         * @param value The current list of raw entities received from the upstream flow.
         */
        @Suppress("NestedBlockDepth")
        override suspend fun emit(value: List<AudioFileRoomEntity>) {
            // Fetched once per emitted list and shared by every entity in it. It is fetched even
            // when the list is empty.
            val serializer: KSerializer<AudioFileEntity> = source.serializerProvider.getOrCreate()
            val result: MutableList<AudioFile> = mutableListOf()

            for (entity: AudioFileRoomEntity in value) {
                // A failure thrown while decoding the entity through the serializer wrapper is
                // turned into an error result here, so one bad entity cannot abort the whole list.
                val audioFileEither: Either<SpliceError, AudioFile> =
                    with(source) {
                        base.functional.runCatching {
                            AudioFileEntitySerializer(
                                audioFile = entity,
                                serializer = serializer,
                            )() as AudioFile
                        }.toResult()
                    }

                // Logged before the failure check, so entities that are later dropped still reach
                // source.logger.
                audioFileEither.log(source.logger)

                //If the mapping failed, the entity is dropped but the rest of
                //the list is processed and emitted regardless.
                val audioFile = audioFileEither.getOrNull() ?: continue

                // The result keeps the upstream order of the entities that mapped successfully.
                result.add(audioFile)
            }

            // Always emits, even an empty list when the input was empty or every entity failed.
            collector.emit(result)
        }
    }

}
