/*
 * Models the editor screen as one sealed set of states: Loading, Closed and Idle carry no data,
 * PermissionDenied wraps a refused permission, and MainEditor holds the full editing snapshot.
 */
package app.editor.action2

import app.font.Font
import app.toolbar.RecordState
import app.timeline.state.AnchorViewPosition
import app.editor.model.ClipState
import app.editor.model.MediaItem
import app.editor.model.ProjectPreferences
import history.state.HistoryState
import mvi.Permission

sealed class EditorState {
    object Loading : EditorState()
    object Closed : EditorState()
    object Idle : EditorState()

    /**
     * Keeps the state that was showing when the permission was refused, which can be any
     * EditorState, including another PermissionDenied.
     */
    data class PermissionDenied(
        val permission: Permission,
        val isPermanentlyDenied: Boolean,
        val previousState: EditorState,
    ) : EditorState()

    /**
     * togglePlayback reads isPlaying only from this state, so from any other state it calls
     * setPlaying(true).
     */
    data class MainEditor(
        val project: MediaItem,
        val projectPreferences: ProjectPreferences,
        val selection: Clip?,
        val voiceRecordingState: RecordState?,
        val currentInteraction: TimelineAction?,
        val historyState: HistoryState,
        val playhead: Long, // current position of the playhead
        val isPlaying: Boolean,
        val zoomLevel: Double,
        val fonts: List<Font>,
        val shortcutAnchorPosition: AnchorViewPosition?,
        val timelineIssue: ClipState?,
        val isDoubleSelected: Boolean,
        val selectedToolbarItemType: ClipProperty?,
    ) : EditorState()
}
