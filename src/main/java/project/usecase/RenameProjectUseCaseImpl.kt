/*
 * Renames a stored project by reading it, copying it with the new name, and inserting the copy. A
 * failed read is returned as a new Either.Error carrying the same error. Otherwise the insert's
 * result is returned.
 */
package project.usecase

import app.domain.repository.ProjectRenamer
import app.editor.telemetry.SpliceError
import splice.data.ItemRepository

internal class RenameProjectUseCaseImpl(private val repository: ItemRepository) : ProjectRenamer {

    override suspend fun renameProject(
        projectId: String,
        newName: String
    ):
            base.functional.Either<SpliceError, Unit> {
        return when (val existingProject = repository.get(projectId)) {
            is base.functional.Either.Error -> base.functional.Either.Error(existingProject.error)
            is base.functional.Either.Success -> {
                // copy changes only projectName, so the inserted description keeps the original
                // projectId and all other fields.
                val renamedProject = existingProject.value.copy(projectName = newName)
                repository.insert(renamedProject)
            }
        }
    }
}
