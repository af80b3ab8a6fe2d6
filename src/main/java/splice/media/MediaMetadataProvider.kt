/*
 * Reads bitrate, audio presence, duration and display name for a media Uri, using
 * MediaMetadataRetriever for the first three and a ContentResolver query for the name. Every read
 * goes through runSafeIO, which moves to the IO dispatcher, turns thrown exceptions into a mapped
 * SpliceError and passes the result to the logger. Missing values are thrown, so callers get
 * errors, not nulls. All calls share one retriever, and each call sets its data source before
 * reading.
 */
package splice.media

import analytics2.EventLogger
import android.content.ContentResolver
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import app.editor.telemetry.SpliceError
import app.timeline.logError
import app.util3.mapErrorWithMeta
import base.functional.Either
import concurrency.Dispatchers
import kotlinx.coroutines.withContext
import media.api.MediaInfoReader

/**
 * Media metadata source.
 * Provides media metadata.
 */
class MediaMetadataProvider(
  private val context: Context,
  private val contentResolver: ContentResolver,
  private val retriever: MediaMetadataRetriever,
  private val dispatcherProvider: Dispatchers,
  private val logger: EventLogger,

) : MediaInfoReader {

  override suspend fun getBitrate(uri: Uri): Either<SpliceError, Int> =
    runSafeIO {
      retriever.setDataSource(context, uri)
      // A missing key yields null and reaches the throw, while a non-numeric string makes toInt
      // throw; both come back as Either.Error.
      retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toInt()
        ?: throw IllegalStateException("Couldn't retrieve the bitrate of the media file.")
    }

  override suspend fun hasAudioTrack(uri: Uri): Either<SpliceError, Boolean> =
    runSafeIO {
      retriever.setDataSource(context, uri)
      val hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)
      // The match is exact and case-sensitive, so null or any value other than "yes" gives
      // Success(false).
      hasAudio?.equals("yes") ?: false
    }

  override suspend fun getDurationMs(uri: Uri): Either<SpliceError, Int> =
    runSafeIO {
      retriever.setDataSource(context, uri)
      retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt()
        ?: throw IllegalStateException("Couldn't retrieve the duration of the media file.")
    }

  override suspend fun getDisplayName(uri: Uri): Either<SpliceError, String> =
    runSafeIO {
      val projection = arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)
      val cursor = contentResolver.query(uri, projection, null, null, null)
      val name = cursor?.use {
        val nameColumn = it.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
        // With no rows, moveToFirst returns false and getString then throws, which ends up as an
        // error like a null cursor.
        it.moveToFirst()
        it.getString(nameColumn)
      }
      name ?: throw IllegalStateException("Couldn't retrieve the name of the file.")
    }

  /**
   * Run block with the dispatcher provider's context, map any exception into a [SpliceError] and log it.
   * @param block The block to run.
   * @return The result of the block wrapped in either Either.Error or Either.Success
   */
  suspend fun <T> runSafeIO(block: () -> T): Either<SpliceError, T> =
    withContext(dispatcherProvider.io()) {
      // Catching Throwable turns Errors as well as exceptions into Either.Error.
      val result: Either<Throwable, T> = try {
        Either.Success(block())
      } catch (e: Throwable) {
        Either.Error(e)
      }
      val mapped = result.mapErrorWithMeta(2, 20, 2)
      mapped.logError(logger)
      mapped
    }
}
