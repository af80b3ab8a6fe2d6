package app.di.definitions

import app.edit.VoiceRecordingHandlerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TimelineFactoryDefinition : (Scope, ParametersHolder) -> VoiceRecordingHandlerImpl {
  override fun invoke(scope: Scope, parameters: ParametersHolder): VoiceRecordingHandlerImpl {
    // Reads no parameters; all five collaborators are resolved from scope by type.
    return VoiceRecordingHandlerImpl(
        localMediaLoader = scope.get(),
        draftProject = scope.get(),
        projectLifecycle = scope.get(),
        draftRepository = scope.get(),
        retrieveProjects = scope.get(),
    )
  }
}
