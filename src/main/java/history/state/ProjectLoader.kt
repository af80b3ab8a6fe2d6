/*
 * Suspending load of a ProjectDescription2 that returns the loaded description or a SpliceError.
 */
package history.state

import app.clip.ProjectDescription2
import app.editor.telemetry.SpliceError
import base.functional.Either

interface ProjectLoader {
    suspend fun load(projectDescription: ProjectDescription2): Either<SpliceError, ProjectDescription2>
}
