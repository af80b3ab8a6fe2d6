package project.usecase

import app.editor.telemetry.SpliceError

/**
 * Reading a title can fail per project; setting one reports no outcome.
 */
interface ProjectTitleStore {
    suspend fun getTitle(projectId: String): base.functional.Either<SpliceError, String>
    suspend fun setTitle(title: String)
}
