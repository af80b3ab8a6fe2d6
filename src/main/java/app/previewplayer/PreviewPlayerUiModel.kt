/*
 * Immutable view state the preview renders, as built by PreviewPlayerUiMapper.buildUiModel. Its
 * playhead can differ from the manager state's during a trim or move, and previewMessage is null
 * when there is no timeline issue.
 */
package app.previewplayer

import app.editor.model.Timeline
import app.history.HistoryManagerState
import app.preview.PreviewMessage
import app.preview.mask.PreviewMaskComponentManagerState
import app.previewselection.PreviewSelectionContainerManagerState

data class PreviewPlayerUiModel(
    val timeline: Timeline,
    val isPlaying: Boolean,
    val playhead: Long,
    val interactionState: PreviewAction,
    val undoEnabled: Boolean,
    val redoEnabled: Boolean,
    val historyManagerState: HistoryManagerState,
    val previewMaskState: PreviewMaskComponentManagerState,
    val previewSelectionContainerState: PreviewSelectionContainerManagerState,
    val previewMessage: PreviewMessage?,
    val showButtons: Boolean,
    val enablePreviewSelection: Boolean,
)
