/*
 * Builds a VoiceRecordingHandlerImpl from five scope dependencies, each resolved by the type of
 * its named constructor parameter; caller parameters are ignored.
 */
package app.di.definitions

import app.edit.VoiceRecordingHandlerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TimelineFactoryDefinition : (Scope, ParametersHolder) -> VoiceRecordingHandlerImpl {
  override fun invoke(scope: Scope, parameters: ParametersHolder): VoiceRecordingHandlerImpl {
    return VoiceRecordingHandlerImpl(
        voiceRecorder = scope.get(),
        generateVoiceRecordingNameUseCase = scope.get(),
        updateLoadedProjectUseCase = scope.get(),
        eventLogger = scope.get(),
        playbackDelegate = scope.get(),
    )
  }
}
