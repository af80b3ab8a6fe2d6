/*
 * Immutable snapshot of editor state that PreviewPlayerUiMapper.buildUiModel turns into a
 * PreviewPlayerUiModel. There, a null currentInteraction keeps the stored playhead and yields
 * NoAction, and a null timelineIssue yields no preview message.
 */
package app.previewplayer

import app.editor.action2.Clip
import app.editor.action2.ClipProperty
import app.editor.action2.TimelineAction
import app.editor.model.ClipState
import app.editor.model.ProjectSettings
import app.editor.model.Timeline
import app.toolbar.RecordState
import history.state.HistoryState

data class PreviewPlayerManagerState(
    val timeline: Timeline,
    val settings: ProjectSettings,
    val isPlaying: Boolean,
    val playhead: Long,
    val zoomLevel: Double,
    val currentInteraction: TimelineAction?,
    val selection: Clip?,
    val historyState: HistoryState,
    val timelineIssue: ClipState?,
    val voiceRecordingState: RecordState?,
    val selectedToolbarItemType: ClipProperty?,
)
