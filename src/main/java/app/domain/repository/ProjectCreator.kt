/*
 * Declares project creation from a function mapping an Editable2 to an InputAction, yielding
 * ProjectData or a SpliceError.
 */
package app.domain.repository

import app.editor.action.InputAction
import app.editor.model.Editable2
import app.editor.telemetry.SpliceError
import base.functional.Either
import history.state.ProjectData

interface ProjectCreator {
    fun createProject(init: (Editable2) -> InputAction): Either<SpliceError, ProjectData>
}
