/*
 * Keeps one in-memory, linear undo history of edit actions for a project. getHistory must be
 * called first: it seeds the state with a single unchanged action, and until then push and moveTo
 * return a logged error. push appends after the last applied action, and moveTo changes which
 * action is applied without editing the list. Both replace the stored state on success.
 */
package app.timeline.history

import analytics2.EventLogger
import app.clip.ProjectDescription2 as ProjectDescription
import app.editor.action.Action
import app.editor.action.EditAction
import app.editor.action.TimelineItem
import app.editor.telemetry.SpliceError
import app.timeline.ResultLogging
import app.util3.mapErrorWithMeta
import base.functional.Either
import base.functional.flatMap
import base.functional.map
import history.state.HistoryState
import history.state.ProjectHistoryManager

/**
 * Implementation of [ProjectHistoryManager].
 */
class TimelineHistoryManager(private val eventLogger: EventLogger) : ProjectHistoryManager {

  /**
   * Null until getHistory runs; replaced by each getHistory, by each push of a new action and by
   * each successful moveTo.
   */
  private var currentState: HistoryState? = null

  override fun getHistory(projectDescription: ProjectDescription): HistoryState {
    val clean = Action(projectDescription, EditAction.Unchanged, TimelineItem.Empty.EMPTY)
    val list = listOf(clean)
    val historyState = HistoryState(list, clean, canUndo = false, canRedo = false)
    return historyState.also { currentState = it }
  }

  /**
   * Example: with [A, B, C] and B applied after an undo, pushing D gives [A, B, D] with D applied
   * and redo off; pushing the action already applied returns the state unchanged.
   */
  override fun push(action: Action): Either<SpliceError, HistoryState> = currentState()
    .map { state ->
      val actions = state.actionsList.subList(
        0,
        state.actionsList.indexOf(state.lastActionApplied) + 1
      ).toMutableList()
      // Actions after the last applied one are dropped before the new action is appended.
      if (state.lastActionApplied != action) {
        actions.add(action)
        HistoryState(
          actions,
          action,
          canUndo = true,
          canRedo = false
        ).also {
          currentState = it
        }
      } else state
    }

  override fun moveTo(action: Action): Either<SpliceError, HistoryState> = currentState()
    .flatMap { state ->
      val clean = try {
        val actions = state.actionsList
        val index = actions.indexOf(action)
        // Matching uses equals, so the first equal action wins; in a three-action list, index 0
        // gives undo off and redo on, and index 2 the reverse.
        if (index == -1)
          throw IllegalStateException("index is invalid $index")
        else Either.Success(
          HistoryState(
            actions,
            action,
            canUndo = index > 0,
            canRedo = index < actions.size - 1
          ).also {
            currentState = it
          }
        )
      } catch (t: Throwable) {
        Either.Error(t)
      }
      // Logged here as well as in currentState(), so a failed lookup is reported even when a state
      // exists.
      clean.mapErrorWithMeta(2, 5, 4).also { ResultLogging.logResult(it, eventLogger) }
    }

  private fun currentState(): Either<SpliceError, HistoryState> {
    val mapped = try {
      val clean = currentState
      if (clean != null) {
        Either.Success(clean)
      } else {
        throw IllegalStateException("historyState is null.")
      }
    } catch (t: Throwable) {
      Either.Error(t)
    }
    val e = mapped.mapErrorWithMeta(2, 5, 4)
    ResultLogging.logResult(e, eventLogger)
    return e
  }
}
