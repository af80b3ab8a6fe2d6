package app.changelog.usecases

import app.changelog4.Changelog
import app.editor.telemetry.SpliceError
import app.music.usecases.SongListUseCase
import app.sync.SyncApi
import base.functional.Either
import base.functional.flatMap
import changelog.usecase.GetChangelogUseCase

/**
 * Implementation of [GetChangelogUseCase] that fetches changelog data from the repository
 * and converts it to a domain model with the converter.
 *
 * Errors from the repository are returned unchanged.
 *
 * @property changelogRepository The source for raw changelog items.
 * @property changelogConverter Transformation logic for the domain layer.
 */
internal class GetChangelogUseCaseImpl(
    private val changelogRepository: SyncApi,
    private val changelogConverter: SongListUseCase,
) : GetChangelogUseCase {
    /**
     * Every call fetches again. Nothing is cached here, so a caller that needs the changelog twice
     * should keep the result.
     */
    override suspend fun invoke(): Either<SpliceError, Changelog> =
        changelogRepository.fetchItems().flatMap(changelogConverter::invoke)
}
