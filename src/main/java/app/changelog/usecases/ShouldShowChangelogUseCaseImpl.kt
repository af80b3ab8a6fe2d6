package app.changelog.usecases

import app.music.usecases.SongListUseCase
import app.sync.SyncApi
import base.functional.flatMap
import base.functional.getOrNull
import project.repository.SettingToggler

/**
 * Implementation of [SettingToggler] that determines if a changelog should be presented to the user.
 *
 * This use case performs three main tasks:
 * 1. Fetches the last version the user has seen.
 * 2. Retrieves the changelog from the repository.
 * 3. Compares the version of the changelog's entry with the last seen version.
 *
 * @property changelogRepository The source for raw changelog items and user versioning.
 * @property changelogConverter Logic to transform raw data into a manageable list.
 */
internal class ShouldShowChangelogUseCaseImpl(
    private val changelogRepository: SyncApi,
    private val changelogConverter: SongListUseCase,
) : SettingToggler {
    /**
     * Evaluates the visibility condition for the changelog.
     *
     * @param params If true, the entry's version is passed to the repository and false is returned.
     * @return True if a changelog should be displayed to the user; false otherwise.
     */
    override suspend fun setEnabled(params: Boolean): Boolean {
        // A failed token fetch is treated the same as having no token, so the changelog counts as
        // unseen.
        val lastSeenVersion = changelogRepository.fetchToken().getOrNull()

        // With no changelog, either from a failed fetch or a failed conversion, there is nothing
        // to show.
        val currentChangelog = changelogRepository.fetchItems()
            .flatMap(changelogConverter::invoke)
            .getOrNull() ?: return false

        val latestEntry = currentChangelog.findFirstEntryInState() ?: return false

        // Only the check branch can return true. The other branch only passes the version on.
        return if (!params) {
            lastSeenVersion == null || isOlderVersion(lastSeenVersion, latestEntry.version)
        } else {
            // The result of this call is not checked, and false is returned either way.
            changelogRepository.fetchTemplate(latestEntry.version)
            false
        }
    }

    /**
     * Versions compare part by part as numbers, so 1.9.0 is older than 1.10.0; a part that is not
     * a number compares as text.
     */
    private fun isOlderVersion(seen: String, latest: String): Boolean {
        val seenParts = seen.split(".")
        val latestParts = latest.split(".")
        for ((s, l) in seenParts.zip(latestParts)) {
            val order = if (s.toIntOrNull() != null && l.toIntOrNull() != null) s.toInt().compareTo(l.toInt()) else s.compareTo(l)
            if (order != 0) return order < 0
        }
        return seenParts.size < latestParts.size
    }
}
