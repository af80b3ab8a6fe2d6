package app.di.definitions

import app.edit.EditorActionListener
import app.edit.EditorActionsContract
import app.edit.TimelineEditorActions
import app.edit.TimelineEditorContract
import app.edit.TimelineView2
import app.editor.action2.EditorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProjectViewModelDefinition2 : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // The editor fragment passes the project id at index 0; each delegate that needs it gets
        // it again as its own first parameter.
        val projectId: String = p2.elementAt(0, String::class)
        return EditorViewModel(
            p1.get(TimelineEditorActions::class, null, ProjectIdParams(projectId)),
            p1.get(TimelineEditorContract::class, null, ProjectIdParams(projectId)),
            p1.get(EditorActionsContract::class, null, ProjectIdParams(projectId)),
            p1.get(EditorActionListener::class, null, ProjectIdParams(projectId)),
            p1.get(TimelineView2::class, null, null)
        )
    }
}
