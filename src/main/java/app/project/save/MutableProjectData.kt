/*
 * Pairs a project with its history state.
 */
package app.project.save

import app.editor.model.Effect2
import history.state.HistoryState

data class MutableProjectData(val project: Effect2, val history: HistoryState)
