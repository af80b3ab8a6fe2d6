/*
 * Declares a non-suspending fetch that yields either a SpliceError up front or a flow of
 * project-description lists.
 */
package app.domain.repository

import app.clip.ProjectDescription2
import app.editor.telemetry.SpliceError
import base.functional.Either
import kotlinx.coroutines.flow.Flow

interface ProjectListSource {
    fun fetchProjects(): Either<SpliceError, Flow<List<ProjectDescription2>>>
}
