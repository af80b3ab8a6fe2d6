/*
 * Deletes stored files that the current projects no longer reference. sync reads the projects and
 * a subclass maps them to paths. The names listed by the repository, minus those paths, go to
 * deleteAssets, which makes one saveName call for each. A failed fetch is logged and ends the run
 * before anything is removed.
 */
package app.files

import analytics2.EventLogger
import app.clip.ProjectDescription2
import app.domain.repository.ProjectListSource
import app.timeline.logResult
import base.functional.getOrNull
import kotlinx.coroutines.flow.first
import splice.sync.LocalSyncStore
import splice.sync.RemoteListSource

abstract class BaseFileCleanupTask(
    private val source: ProjectListSource,
    private val repository: RemoteListSource,
    private val logger: EventLogger
) : LocalSyncStore {

    // Deletes every stored file that is no longer referenced by the current projects
    override suspend fun sync() {
        val result = source.fetchProjects()
        result.logResult(logger)
        val paths = result.getOrNull()?.first()?.toFilePaths() ?: return
        val namesResult = repository.fetchNames()
        namesResult.logResult(logger)
        // The match is on exact strings, so names [a, b, c] minus paths {b} leaves a and c to be
        // deleted.
        val assets = namesResult.getOrNull()?.minus(paths) ?: return
        deleteAssets(assets)
    }

    suspend fun deleteAssets(assets: Collection<String>) {
        assets.forEach { repository.saveName(it) }
    }

    abstract fun List<ProjectDescription2>.toFilePaths(): Set<String>
}
