package app.di.definitions

import analytics2.EventLogger
import app.music.delegates.CatalogMusicDelegateImpl
import app.project.DateFormatter
import app.project.LoadAudioFilesUseCase
import app.projects.repository.ProjectExistenceChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProjectFactoryDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // Only index 0 is read, the project id, which matches what ProjectIdParams supplies.
        val projectId: String = p2.elementAt(0, String::class)
        val loadAudioFilesUseCase: LoadAudioFilesUseCase = p1.get(LoadAudioFilesUseCase::class, null, null)
        val dateFormatter: DateFormatter = p1.get(DateFormatter::class, null, null)
        val eventLogger: EventLogger = p1.get(EventLogger::class, null, null)
        // All five dependencies are resolved before construction. Any missing definition throws
        // before the delegate exists.
        return CatalogMusicDelegateImpl(projectId, loadAudioFilesUseCase, dateFormatter, eventLogger, p1.get(ProjectExistenceChecker::class, null, null))
    }
}
