/*
 * Provides the definition that assembles VeltatixProjectManager from the history, loading,
 * updating, repository, engine context, dispatcher, effects loader and logger bindings.
 */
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

    /**
     * Invoked once per container because ProjectRepository is a single, so the eight collaborators
     * it receives stay fixed for the manager's lifetime. Each get throws if its type has no
     * binding, and the first failure aborts the whole build.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): VeltatixProjectManager = VeltatixProjectManager(
        historyManager = scope.get(ProjectHistoryManager::class, null, null),
        projectRepository = scope.get(ItemRepository::class, null, null),
        projectRemoteAssetHandler = scope.get(ProjectLoader::class, null, null),
        projectMissingAssetHandler = scope.get(ProjectUpdater::class, null, null),
        veltatixContextWrapper = scope.get(VeltatixContextWrapper::class, null, null),
        dispatcherProvider = scope.get(Dispatchers::class, null, null),
        effectsLoader = scope.get(AsyncProvider::class, null, null),
        logger = scope.get(EventLogger::class, null, null),
    )
}
