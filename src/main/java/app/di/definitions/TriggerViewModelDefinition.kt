package app.di.definitions

import analytics2.ActionKind
import analytics2.EventLogger
import app.music.delegates.AudioFileListDelegateImpl
import app.project.DeleteAudioFileUseCase
import app.project.ImportAudioFileUseCase
import app.project.ObserveAudioFilesUseCase
import app.project.RenameAudioFileUseCase
import audio.AudioFileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TriggerViewModelDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // Expects parameters in the order (projectId, ActionKind), as LegalParams builds them. A
        // missing or wrongly typed value at either index makes elementAt throw.
        val projectId: String = p2.elementAt(0, String::class)
        return AudioFileListDelegateImpl(projectId, p2.elementAt<ActionKind>(1, ActionKind::class), p1.get(ObserveAudioFilesUseCase::class, null, null), p1.get(ImportAudioFileUseCase::class, null, null), p1.get(DeleteAudioFileUseCase::class, null, null), p1.get(RenameAudioFileUseCase::class, null, null), p1.get(AudioFileRepository::class, null, null), p1.get(EventLogger::class, null, null))
    }
}
