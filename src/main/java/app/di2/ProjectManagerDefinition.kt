package app.di2

import analytics2.EventLogger
import app.veltatix.VeltatixContextWrapper
import app.project.save.VeltatixProjectManager
import app.provider2.AsyncProvider
import concurrency.Dispatchers
import history.state.ProjectHistoryManager
import history.state.ProjectLoader
import history.state.ProjectUpdater
import splice.data.ItemRepository

/**
 * Builds VeltatixProjectManager, bound as ProjectRepository. All eight dependencies are resolved by
 * type alone. AsyncProvider yields the EffectsLoader, and VeltatixContextWrapper is the instance
 * ThumbnailRenderer shares.
 */
internal object ProjectManagerDefinition : (zs.a_2, ws.a_2) -> VeltatixProjectManager {

    override fun invoke(
        scope: zs.a_2,
        params: ws.a_2,
    ): VeltatixProjectManager = VeltatixProjectManager(
        historyManager = scope.a(ProjectHistoryManager::class, null, null),
        mementoStore = scope.a(ItemRepository::class, null, null),
        mementoLoader = scope.a(ProjectLoader::class, null, null),
        stateUpdater = scope.a(ProjectUpdater::class, null, null),
        holder = scope.a(VeltatixContextWrapper::class, null, null),
        dispatchers = scope.a(Dispatchers::class, null, null),
        provider = scope.a(AsyncProvider::class, null, null),
        analytics = scope.a(EventLogger::class, null, null),
    )
}
