/*
 * Declares a non-suspending load of ProjectData from an Action, with failures given as
 * SpliceError.
 */
package app.domain.repository

import app.editor.action.Action
import app.editor.telemetry.SpliceError
import base.functional.Either
import history.state.ProjectData

interface ProjectLoader {
    fun loadProject(action: Action): Either<SpliceError, ProjectData>
}
