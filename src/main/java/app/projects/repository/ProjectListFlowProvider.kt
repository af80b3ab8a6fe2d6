/*
 * The Either wraps the Flow itself, so an error is returned before any Flow exists rather than
 * emitted inside it.
 */
package app.projects.repository

import base.functional.Either
import kotlinx.coroutines.flow.Flow
import music.model.AudioFile
import app.editor.telemetry.SpliceError

interface ProjectListFlowProvider {
    operator fun invoke(): Either<SpliceError, Flow<List<AudioFile>>>
}
