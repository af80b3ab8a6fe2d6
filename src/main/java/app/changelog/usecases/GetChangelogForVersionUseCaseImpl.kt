package app.changelog.usecases

import app.sync.SyncApi
import changelog.usecase.SaveChangelogVersionUseCase

/**
 * Implementation of [SaveChangelogVersionUseCase] that passes the given version to the repository.
 *
 * @property changelogRepository The repository the version is passed to.
 */
internal class GetChangelogForVersionUseCaseImpl(
    private val changelogRepository: SyncApi,
) : SaveChangelogVersionUseCase {
    /**
     * Returns whatever fetchTemplate returns, and that type has to match the overridden signature.
     */
    override suspend fun invoke(version: String) =
        changelogRepository.fetchTemplate(version)
}
