/*
 * Builds a MusicViewModel for a project id and ActionKind passed by the caller. The player use
 * cases, exporter, subscription checker and logger are resolved from the scope. Two delegates are
 * resolved with their own parameters, derived from those same two inputs.
 */
package app.di.definitions

import analytics2.ActionKind
import analytics2.EventLogger
import app.domain.repository.SubscriptionChecker
import app.music.delegates.AudioFileListDelegate
import app.music.delegates.CatalogMusicDelegate
import app.music.details.MusicViewModel
import app.projects.repository.PauseMusicPlayerUseCase
import app.projects.repository.PlayMusicPlayerUseCase
import app.projects.repository.ProjectExporter
import app.projects.repository.ReleaseMusicPlayerUseCase
import app.projects.repository.ToggleMusicPlayerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProjectViewModelDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val projectId: String = p2.elementAt(0, String::class)
        val trigger: ActionKind = p2.elementAt(1, ActionKind::class)
        // CatalogMusicDelegate receives only the project id, while AudioFileListDelegate receives
        // the id and the trigger, so both delegates are tied to this view model's project.
        return MusicViewModel(projectId, p1.get(ProjectExporter::class, null, null), p1.get(ToggleMusicPlayerUseCase::class, null, null), p1.get(PlayMusicPlayerUseCase::class, null, null), p1.get(PauseMusicPlayerUseCase::class, null, null), p1.get(ReleaseMusicPlayerUseCase::class, null, null), p1.get(SubscriptionChecker::class, null, null), p1.get(EventLogger::class, null, null), p1.get(CatalogMusicDelegate::class, null, ProjectIdParams(projectId)), p1.get(AudioFileListDelegate::class, null, LegalParams(projectId, trigger)))
    }
}
