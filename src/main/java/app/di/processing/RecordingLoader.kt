/*
 * Suspending load of recordings; the Either carries a SpliceError on failure, Unit on success.
 */
package app.di.processing

import app.editor.telemetry.SpliceError
import base.functional.Either

interface RecordingLoader {
    suspend fun loadRecordings(): Either<SpliceError, Unit>
}
