package app.di2

import analytics2.EventLogger
import app.clip.AudioClipFactory
import app.projects.repository.ProjectKeyResolver
import app.timeline.history.ProjectRemoteAssetHandlerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import splice.sync.RemoteSessionSource

/**
 * ProjectRemoteAssetHandlerImpl is bound as the history ProjectLoader. The two remote file
 * repositories share a type, so each is looked up by the name DataModule gives it.
 */
internal object RemoteAssetHandlerDefinition : (Scope, ParametersHolder) -> ProjectRemoteAssetHandlerImpl {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ProjectRemoteAssetHandlerImpl = ProjectRemoteAssetHandlerImpl(
        emporiumRepository = scope.get(RemoteSessionSource::class, named("emporium-files-repository"), null),
        eclipsRepository = scope.get(RemoteSessionSource::class, named("eclips-files-repository"), null),
        audioClipDescriptionFactory = scope.get(AudioClipFactory::class, null, null),
        retrieveSongByIdUseCase = scope.get(ProjectKeyResolver::class, null, null),
        eventLogger = scope.get(EventLogger::class, null, null),
    )
}
