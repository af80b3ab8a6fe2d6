/*
 * Builds a CatalogMusicDelegateImpl for the project id passed as the first parameter. The project
 * list fetcher, key resolver, event logger and existence checker are wired in from the scope.
 */
package app.di.definitions

import analytics2.EventLogger
import app.music.delegates.CatalogMusicDelegateImpl
import app.projects.repository.ProjectExistenceChecker
import app.projects.repository.ProjectKeyResolver
import app.projects.repository.ProjectListFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProjectFactoryDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // The id is expected as the first parameter, which matches the single value that
        // ProjectIdParams produces.
        val projectId: String = p2.elementAt(0, String::class)
        val getMusicCollectionsUseCase: ProjectListFetcher = p1.get(ProjectListFetcher::class, null, null)
        val retrieveSongByIdUseCase: ProjectKeyResolver = p1.get(ProjectKeyResolver::class, null, null)
        val eventLogger: EventLogger = p1.get(EventLogger::class, null, null)
        return CatalogMusicDelegateImpl(projectId, getMusicCollectionsUseCase, retrieveSongByIdUseCase, eventLogger, p1.get(ProjectExistenceChecker::class, null, null))
    }
}
