package app.editor.action2

import app.clip.TimelineDescription2
import app.clip.TimelineItem
import app.edit.EditorActionListener
import app.edit.EditorActionsContract
import app.edit.TimelineEditorActions
import app.edit.TimelineEditorContract
import app.edit.TimelineView2
import app.editor.action.EditAction
import com.dormevan.splice.editor.ActionTrigger
import mvi.MiddlewareViewModel

/**
 * ViewModel of the editor, backed by its handler delegates
 */
internal class EditorViewModel(
    internal val timelineHandlerDelegate: TimelineEditorActions,
    internal val historyHandlerDelegate: TimelineEditorContract,
    internal val mainActionHandlerDelegate: EditorActionsContract,
    internal val contentHandlerDelegate: EditorActionListener,
    internal val voiceRecordingHandlerDelegate: TimelineView2,
) : MiddlewareViewModel<EditorState, EditorAction>(
    middlewares = listOf(
        timelineHandlerDelegate,
        historyHandlerDelegate,
        mainActionHandlerDelegate,
        contentHandlerDelegate,
        voiceRecordingHandlerDelegate,
    )
) {
    /**
     * Setup makes exactly one call, to the main action delegate's reloadProject(); the other
     * delegates are reached only as middlewares or through the two edit methods below.
     */
    override fun setup() {
        mainActionHandlerDelegate.reloadProject()
    }

    /**
     * Both edit methods go to the same timeline delegate; only this one forwards a time value.
     */
    fun applyTimelineEdit(timeline: TimelineDescription2, time: Long, action: EditAction, actionTrigger: ActionTrigger) {
        timelineHandlerDelegate.applyEditAndSeek(timeline, time, action, actionTrigger)
    }

    /**
     * The mask toolbar's invert item: the clip's mask is turned inside out, or back.
     */
    fun onMaskInvertClicked(item: TimelineItem) {
        contentHandlerDelegate.invertMask(item)
    }

    fun applyTimelineSelection(timeline: TimelineDescription2, action: EditAction, actionTrigger: ActionTrigger) {
        timelineHandlerDelegate.applyEditKeepingPlayhead(timeline, action, actionTrigger)
    }

    /**
     * The editor's playing flag drives the preview, so stopping and toggling go through the
     * timeline delegate that sets it.
     */
    fun stopPlayback() {
        timelineHandlerDelegate.setPlaying(false)
    }

    fun togglePlayback() {
        timelineHandlerDelegate.setPlaying((state as? EditorState.MainEditor)?.isPlaying != true)
    }
}
