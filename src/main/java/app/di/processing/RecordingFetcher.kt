/*
 * Suspending fetch of recordings that returns a SpliceError on failure, Unit on success.
 */
package app.di.processing

import app.editor.telemetry.SpliceError
import base.functional.Either

interface RecordingFetcher {
    suspend fun fetchRecordings(): Either<SpliceError, Unit>
}
