package app.media3

import android.net.Uri
import app.editor.telemetry.SpliceError
import base.functional.Either
import base.functional.getOrNull
import com.dormevan.splice.domain.media.ReverseMediaType
import com.meicam.sdk.NvsMediaFileConvertor
import kotlinx.coroutines.suspendCancellableCoroutine
import media.api.MediaInfoReader
import media.api.ReverseMediaProcessor
import splice.sync.RemoteValueSource
import java.util.Hashtable

/**
 * Implementation of [ReverseMediaProcessor] that handles media reversal.
 *
 * It builds the conversion configuration and uses Meicam SDK
 * [NvsMediaFileConvertor] for video and audio reversal.
 *
 * @property mediaMetadataProvider Provides media metadata, such as bitrate.
 * @property nvsMediaFileConvertor Used to perform the actual reversal whether video or audio.
 * @property reversedMediaFileRepository Provides a path where the processed file will be saved.
 */
internal class ReverseMediaUseCaseImpl(
    private val mediaMetadataProvider: MediaInfoReader,
    private val nvsMediaFileConvertor: NvsMediaFileConvertor,
    private val reversedMediaFileRepository: RemoteValueSource,
) : ReverseMediaProcessor {

    companion object {
        private const val NO_VIDEO_KEY = "convertor-no-video"
        private const val REVERSE_AUDIO_KEY = "convertor-reverse-audio"
        private const val BITRATE_KEY = "bitrate"
    }

    override suspend fun reverseMedia(
        type: ReverseMediaType,
        sourcePath: String,
        onProgress: (Int) -> Unit,
    ): Either<SpliceError, String> {
        // A failed audio-track lookup counts as no audio, so the source path is returned
        // unchanged.
        if (type == ReverseMediaType.AUDIO && !containsAudioContent(sourcePath)) {
            return Either.Success(sourcePath)
        }

        // A failure to get an output path is returned as is and no conversion starts.
        return when (val reversedFilePath = reversedMediaFileRepository.fetchValue()) {
            is Either.Error -> reversedFilePath
            is Either.Success -> {
                val reversedMedia = reversedFilePath.value
                reverseMedia(type, sourcePath, reversedMedia, onProgress)
            }
        }
    }

    /**
     * Checks if the media file contains audio tracks.
     *
     * @param sourcePath The path of the media file.
     * @return `true` if audio is present, `false` otherwise.
     */
    private suspend fun containsAudioContent(sourcePath: String): Boolean {
        val sourceUri = Uri.parse(sourcePath)
        return when (val result = mediaMetadataProvider.hasAudioTrack(sourceUri)) {
            is Either.Error -> false
            is Either.Success -> result.value
        }
    }

    /**
     * Builds the configuration table for the SDK, determining if only audio should be processed.
     *
     * @param type The requested reversal type.
     * @param mediaPath Used to fetch metadata for bitrate matching.
     */
    private suspend fun getConfigurations(type: ReverseMediaType, mediaPath: String): Hashtable<String, Any> {
        val sourceUri = Uri.parse(mediaPath)
        val bitrate = mediaMetadataProvider.getBitrate(sourceUri).getOrNull()
        return Hashtable<String, Any>().apply {
            // Video is dropped only for AUDIO reversal, while audio reversal is always requested.
            put(NO_VIDEO_KEY, type == ReverseMediaType.AUDIO)
            put(REVERSE_AUDIO_KEY, true)
            // The entry is added only when the metadata lookup succeeded.
            if (bitrate != null) put(BITRATE_KEY, bitrate)
        }
    }

    /**
     * Performs the reversal by invoking the SDK convertor and suspending until the operation finishes.
     */
    private suspend fun reverseMedia(
        type: ReverseMediaType,
        sourcePath: String,
        outputPath: String,
        onProgress: (Int) -> Unit,
    ): Either<SpliceError, String> {
        val configurations = getConfigurations(type, sourcePath)

        // Suspends until ConvertorCallback.onFinish resumes the continuation with a success or an
        // error.
        return suspendCancellableCoroutine { continuation ->
            nvsMediaFileConvertor.apply {
                val callback = ConvertorCallback(onProgress, this@ReverseMediaUseCaseImpl, continuation)
                // Registered before the task starts so its progress and finish callbacks reach
                // this continuation.
                setMeidaFileConvertorCallback(callback, true)

                // The returned id is what cancelTask needs on coroutine cancellation.
                val taskId = convertMeidaFile(sourcePath, outputPath, true, 0, 0, configurations)

                // Cancelling the coroutine also stops the conversion work in the SDK.
                continuation.invokeOnCancellation {
                    // Cancel SDK task if coroutine is cancelled
                    cancelTask(taskId)
                }
            }
        }
    }
}
