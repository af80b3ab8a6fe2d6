/*
 * Pairs a project's MediaItem with its HistoryState in one value.
 */
package history.state

import app.editor.model.MediaItem

data class ProjectData(
    val project: MediaItem,
    val history: HistoryState
)
