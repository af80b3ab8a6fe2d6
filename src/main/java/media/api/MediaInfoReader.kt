/*
 * Suspending queries on a media Uri for bitrate, audio presence, duration in milliseconds and
 * display name, each failing as a SpliceError.
 */
package media.api

import android.net.Uri
import app.editor.telemetry.SpliceError
import base.functional.Either

interface MediaInfoReader {
    suspend fun getBitrate(uri: Uri): Either<SpliceError, Int>
    suspend fun hasAudioTrack(uri: Uri): Either<SpliceError, Boolean>

    suspend fun getDurationMs(uri: Uri): Either<SpliceError, Int>

    suspend fun getDisplayName(uri: Uri): Either<SpliceError, String>
}
