/*
 * Declares a suspend load that reports integer progress through a callback.
 */
package app.media4

import base.functional.Either
import app.editor.telemetry.SpliceError

interface ProgressiveLoader {
    suspend fun loadWithProgress(onProgress: (Int) -> Unit): Either<SpliceError, Unit>
}
