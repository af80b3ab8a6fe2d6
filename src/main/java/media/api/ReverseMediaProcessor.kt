/*
 * Reverses media at a path, reporting integer progress, and returns a result path or a
 * SpliceError.
 */
package media.api

import app.editor.telemetry.SpliceError
import base.functional.Either
import com.dormevan.splice.domain.media.ReverseMediaType

interface ReverseMediaProcessor {
    suspend fun reverseMedia(
        mediaType: ReverseMediaType,
        path: String,
        onProgress: (Int) -> Unit
    ): Either<SpliceError, String>
}
