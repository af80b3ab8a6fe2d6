/*
 * Builds EclipsProjectFiles from the project list source, a named RemoteSessionSource and the
 * event logger, all resolved from the Koin scope.
 */
package app.di5

import analytics2.EventLogger
import app.domain.repository.ProjectListSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import project.files.EclipsProjectFiles
import splice.sync.RemoteSessionSource

object EclipsFilesRepositoryDefinition : Function2<Scope, ParametersHolder, EclipsProjectFiles> {
    /**
     * The qualifier picks the Eclips binding, and the emporium definition asks for the same type
     * under another name, so each name needs its own registration.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): EclipsProjectFiles =
        EclipsProjectFiles(
            loadAllProjectsUseCase = p1.get<ProjectListSource>(),
            remoteFileRepository = p1.get<RemoteSessionSource>(
                qualifier = named(
                    "eclips-files-repository"
                )
            ),
            eventLogger = p1.get<EventLogger>()
        )
}
