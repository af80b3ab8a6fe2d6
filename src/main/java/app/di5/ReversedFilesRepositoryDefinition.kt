/*
 * Builds ReversedFilePathsProvider from the project list source, a named RemoteValueSource and the
 * event logger.
 */
package app.di5

import app.domain.repository.ProjectListSource
import app.files.ReversedFilePathsProvider
import analytics2.EventLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import splice.sync.RemoteValueSource

object ReversedFilesRepositoryDefinition :
    Function2<Scope, ParametersHolder, ReversedFilePathsProvider> {
    /**
     * It needs a RemoteValueSource under the reversed-files name, a different type from the
     * RemoteSessionSource used by the Eclips and emporium definitions.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ReversedFilePathsProvider = ReversedFilePathsProvider(
        loadAllProjectsUseCase = p1.get<ProjectListSource>(),
        reverseMediaFileRepository = p1.get<RemoteValueSource>(
            qualifier = named(
                "reversed-files-repository"
            )
        ),
        eventLogger = p1.get<EventLogger>()
    )
}
