/*
 * Serves as an item source by returning the project list use case's load result, either error or
 * font list, unchanged.
 */
package app.project.source

import app.editor.telemetry.SpliceError
import app.font.Font
import base.functional.Either
import items.source.ItemSource
import usecase.api.ProjectListUseCase

internal class RepositoryForwarder(
    private val repository: ProjectListUseCase
) : ItemSource {
    override suspend fun fetchItems(): Either<SpliceError, List<Font>> {
        return repository.load()
    }
}
