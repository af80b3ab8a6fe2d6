/*
 * Builds ProjectRepositoryImpl from five scope bindings: a ProjectLoader, Dispatchers,
 * EventLogger, CompositeLocalDataSource and Clock.
 */
package app.di5

import analytics2.EventLogger
import app.media.uri.ProjectRepositoryImpl
import concurrency.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import memo.Clock
import project.io.ProjectLoader
import splice.data.CompositeLocalDataSource

internal object ProjectRepositoryDefinition :
    Function2<Scope, ParametersHolder, ProjectRepositoryImpl> {
    /**
     * The ProjectLoader can come from SpliceDatabaseRDaoDefinition, which takes it from the
     * database's clipDao; parameters are ignored and a missing binding makes resolution fail.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ProjectRepositoryImpl = ProjectRepositoryImpl(
        dao = p1.get<ProjectLoader>(),
        dispatcherProvider = p1.get<Dispatchers>(),
        logger = p1.get<EventLogger>(),
        inputDescriptionFactory = p1.get<CompositeLocalDataSource>(),
        systemTime = p1.get<Clock>()
    )
}
