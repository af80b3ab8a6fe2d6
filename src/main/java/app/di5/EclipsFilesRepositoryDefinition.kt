package app.di5

import analytics2.EventLogger
import app.domain.repository.ProjectListSource
import app.timeline.TimelineUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import project.files.EclipsProjectFiles
import splice.sync.RemoteSessionSource

object EclipsFilesRepositoryDefinition : Function2<Scope, ParametersHolder, EclipsProjectFiles> {
    /**
     * Parameters are ignored. The RemoteSessionSource is looked up by name, so one must be
     * registered under the qualifier built from "eclips-files-repository".
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): EclipsProjectFiles =
        EclipsProjectFiles(
            projectListSource = p1.get<ProjectListSource>(),
            remoteSessionSource = p1.get<RemoteSessionSource>(
                qualifier = TimelineUtils.createName(
                    "eclips-files-repository"
                )
            ),
            eventLogger = p1.get<EventLogger>()
        )
}
