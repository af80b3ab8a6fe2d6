/*
 * Loads the project list, returning either a SpliceError or the list.
 */
package project.repository

import app.changelog4.ProjectsList
import app.editor.telemetry.SpliceError
import base.functional.Either

interface ProjectFetcher {
    suspend fun loadProjects(): Either<SpliceError, ProjectsList>
}
