/*
 * Moves the editor through its edit history. Each command pauses playback through the delegate,
 * then, if the editor is loaded, loads the project of a chosen history entry and sets the state
 * from it after validateTimelineIfEditing. Undo and redo find their entry relative to the position
 * of lastActionApplied in actionsList, and the delegate is also handed to the
 * CompositeViewModelPlugin base.
 */
package app.edit

import analytics2.AnalyticsEvent
import analytics2.EventLogger
import app.domain.repository.ProjectLoader
import app.domain.repository.TimelineFactory
import app.editor.action2.EditorAction
import app.editor.action2.EditorState
import app.editor.action2.applyProjectResult
import app.editor.action2.validateTimelineIfEditing
import mvi.CompositeViewModelPlugin

class TimelineEditorPresenter(
    private val projectId: String,
    private val eventLogger: EventLogger,
    private val playbackDelegate: PlaybackContract,
    private val applyActionUseCase: ProjectLoader,
    private val validateTimelineUseCase: TimelineFactory
) : CompositeViewModelPlugin<EditorState, EditorAction>(listOf(playbackDelegate)),
    TimelineEditorContract {

    override fun loadHistoryAction(index: Int) {
        playbackDelegate.pausePlayback()
        ifEditorLoaded(eventLogger) { editor ->
            val newProjectDescription = applyActionUseCase.loadProject(editor.historyState.actionsList[index])

            setViewModelState(
                state = editor
                    .applyProjectResult(newProjectDescription, false)
                    .validateTimelineIfEditing(validateTimelineUseCase)
            )
        }
    }

    override fun undo() {
        playbackDelegate.pausePlayback()
        ifEditorLoaded(eventLogger) { editor ->
            eventLogger.log(
                AnalyticsEvent.EditHistoryUndo(
                    projectID = projectId
                )
            )

            val previousElementIndex = editor.historyState.let {
                // Example: with entries a, b, c and c last applied, the index is 1 and b is
                // loaded. With a last applied it is -1, getOrNull returns null and the state is
                // left unchanged, though the undo event has already been logged.
                it.actionsList.indexOf(it.lastActionApplied) - 1
            }

            val previousAction = editor.historyState.actionsList.getOrNull(
                index = previousElementIndex
            ) ?: return@ifEditorLoaded
            val newProjectResult = applyActionUseCase.loadProject(previousAction)

            setViewModelState(
                state = editor
                    .applyProjectResult(newProjectResult, false)
                    .validateTimelineIfEditing(validateTimelineUseCase)
            )
        }
    }

    override fun redo() {
        playbackDelegate.pausePlayback()
        ifEditorLoaded(eventLogger) { editor ->
            eventLogger.log(
                AnalyticsEvent.EditHistoryRedo(
                    projectID = projectId
                )
            )

            val nextElementIndex = editor.historyState.let {
                // With c last applied in a, b, c the index is 3, past the end, so redo returns
                // without changing state.
                it.actionsList.indexOf(it.lastActionApplied) + 1
            }

            val nextAction = editor.historyState.actionsList.getOrNull(
                index = nextElementIndex
            ) ?: return@ifEditorLoaded
            val newProjectResult = applyActionUseCase.loadProject(nextAction)

            setViewModelState(
                state = editor
                    .applyProjectResult(newProjectResult, false)
                    .validateTimelineIfEditing(validateTimelineUseCase)
            )
        }
    }
}
