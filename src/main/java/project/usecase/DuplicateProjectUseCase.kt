package project.usecase

import app.domain.repository.CredentialStore
import app.clip.ProjectDescriptionFactory
import app.editor.telemetry.SpliceError
import base.functional.Either
import java.util.UUID
import splice.data.ItemRepository

/**
 * Duplicates an existing project under a new id and name.
 */
public class DuplicateProjectUseCase(
    private val repository: ItemRepository,
    private val createProjectContext: ProjectDescriptionFactory
) : CredentialStore {

    override suspend fun saveCredentials(projectId: String, projectName: String):  Either<SpliceError, Unit> {
        // If the source project can't be loaded, its error is returned and nothing is inserted.
        return when(val result = repository.get(projectId)) {
            is Either.Error -> result
            is Either.Success -> {
                val project = result.value
                val newId = UUID.randomUUID().toString()
                // Names that are too long are cut so that, with the ellipsis, they are MAX_NAME_LENGTH long
                val newName = if (projectName.length >= MAX_NAME_LENGTH) {
                    // A 120-character name drops 23 characters, keeping 97 plus "..." for 100.
                    // Exactly 100 characters is also cut, to 97 plus "...".
                    projectName.dropLast(projectName.length - MAX_NAME_LENGTH + ELLIPSIS.length) + ELLIPSIS
                } else {
                    projectName
                }
                // The copy reuses the source's creation time, settings and timeline.
                val newProject = createProjectContext.createProjectDescription(
                    projectId = newId,
                    projectName = newName,
                    createdAt = project.createdAt,
                    settings = project.settings,
                    timeline = project.timeline
                )
                // The insert result is the result of the whole duplication.
                repository.insert(newProject)
            }
        }
    }

    public companion object {
        private const val MAX_NAME_LENGTH = 100
        private const val ELLIPSIS = "..."
    }
}
