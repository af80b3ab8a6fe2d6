package app.changelog.usecases

import app.sync.SyncApi
import project.repository.ProjectUpdater

/**
 * Implementation of [ProjectUpdater] that passes the given version to the repository.
 *
 * @property changelogRepository The repository the version is passed to.
 */
internal class GetChangelogForVersionUseCaseImpl(
    private val changelogRepository: SyncApi,
) : ProjectUpdater {
    /**
     * Returns whatever fetchTemplate returns, and that type has to match the overridden signature.
     */
    override suspend fun renameProject(version: String) =
        changelogRepository.fetchTemplate(version)
}
