/*
 * Exposes the repository's project list as an Either wrapping a flow of description lists and
 * passes the result through unchanged.
 */
package project.usecase

import app.clip.ProjectDescription2 as ProjectDescription
import app.domain.repository.ProjectListSource
import app.editor.telemetry.SpliceError
import kotlinx.coroutines.flow.Flow
import splice.data.ItemRepository

internal class GetProjectDescriptionsUseCaseImpl(
    private val repository: ItemRepository,
) : ProjectListSource {

    override fun fetchProjects(): base.functional.Either<SpliceError, Flow<List<ProjectDescription>>> = repository.getItems()
}
