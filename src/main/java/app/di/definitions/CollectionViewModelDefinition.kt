/*
 * Builds a MusicCollectionDetailsViewModel for one music collection. The collection comes from the
 * caller's parameters. The exporter, the four music player use cases and the project flow, fetch
 * and save services are resolved from the scope.
 */
package app.di.definitions

import com.dormevan.splice.music.entities.MusicCollectionUIModel
import app.music.details.MusicCollectionDetailsViewModel
import app.projects.repository.ProjectExporter
import app.projects.repository.ToggleMusicPlayerUseCase
import app.projects.repository.PlayMusicPlayerUseCase
import app.projects.repository.PauseMusicPlayerUseCase
import app.projects.repository.ReleaseMusicPlayerUseCase
import app.projects.repository.ProjectFlowProvider
import app.projects.repository.ProjectFetcher
import app.projects.repository.ProjectSaver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CollectionViewModelDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // The collection must be the first injected parameter; a missing or differently typed
        // value makes elementAt throw before any dependency is resolved.
        val collection: MusicCollectionUIModel = p2.elementAt(0, MusicCollectionUIModel::class)
        return MusicCollectionDetailsViewModel(collection, p1.get(ProjectExporter::class, null, null), p1.get(ToggleMusicPlayerUseCase::class, null, null), p1.get(PlayMusicPlayerUseCase::class, null, null), p1.get(PauseMusicPlayerUseCase::class, null, null), p1.get(ReleaseMusicPlayerUseCase::class, null, null), p1.get(ProjectFlowProvider::class, null, null), p1.get(ProjectFetcher::class, null, null), p1.get(ProjectSaver::class, null, null))
    }
}
