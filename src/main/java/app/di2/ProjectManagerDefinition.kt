package app.di2

import analytics2.EventLogger
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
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
internal object ProjectManagerDefinition : (Scope, ParametersHolder) -> VeltatixProjectManager {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): VeltatixProjectManager = VeltatixProjectManager(
        historyManager = scope.get(ProjectHistoryManager::class, null, null),
        mementoStore = scope.get(ItemRepository::class, null, null),
        mementoLoader = scope.get(ProjectLoader::class, null, null),
        stateUpdater = scope.get(ProjectUpdater::class, null, null),
        holder = scope.get(VeltatixContextWrapper::class, null, null),
        dispatchers = scope.get(Dispatchers::class, null, null),
        provider = scope.get(AsyncProvider::class, null, null),
        analytics = scope.get(EventLogger::class, null, null),
    )
}
