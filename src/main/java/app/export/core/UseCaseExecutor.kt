/*
 * Contract for a suspending call yielding either a SpliceError or media assets.
 */
package app.export.core

import app.editor.telemetry.SpliceError
import app.media5.MediaAsset
import base.functional.Either

interface UseCaseExecutor {
    suspend fun execute(): Either<SpliceError, List<MediaAsset>>
}
