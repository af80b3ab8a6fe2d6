/*
 * Builds an AudioFileListDelegateImpl from a project id and an ActionKind passed positionally by
 * the caller. The list flow, rename, delete, save, media info and logger services come from the
 * scope.
 */
package app.di.definitions

import analytics2.ActionKind
import analytics2.EventLogger
import app.music.delegates.AudioFileListDelegateImpl
import app.projects.repository.ProjectDeleter
import app.projects.repository.ProjectListFlowProvider
import app.projects.repository.ProjectListSaver
import app.projects.repository.ProjectRenamer
import media.api.MediaInfoReader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TriggerViewModelDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val projectId: String = p2.elementAt(0, String::class)
        // Index 1 must hold an ActionKind, matching the order that LegalParams produces: the id
        // first, then the trigger.
        return AudioFileListDelegateImpl(projectId, p2.elementAt<ActionKind>(1, ActionKind::class), p1.get(ProjectListFlowProvider::class, null, null), p1.get(ProjectRenamer::class, null, null), p1.get(ProjectDeleter::class, null, null), p1.get(ProjectListSaver::class, null, null), p1.get(MediaInfoReader::class, null, null), p1.get(EventLogger::class, null, null))
    }
}
