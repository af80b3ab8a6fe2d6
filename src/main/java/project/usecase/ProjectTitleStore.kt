package project.usecase

import app.editor.telemetry.SpliceError

/**
 * Creating a path for a title can fail; removing a file reports no outcome.
 */
interface ProjectTitleStore {
    suspend fun createPath(title: String): base.functional.Either<SpliceError, String>
    suspend fun removeFile(path: String)
}
