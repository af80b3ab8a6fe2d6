/*
 * Declares the timeline screen's commands as a Middleware over EditorState and EditorAction:
 * applying an edited timeline with an EditAction and ActionTrigger, selection, seeking, zoom, the
 * shortcut menu, mute notification and play state.
 */
package app.edit

import app.clip.TimelineDescription2
import app.editor.action.EditAction
import app.editor.action2.Clip
import app.editor.action2.EditorAction
import app.editor.action2.EditorState
import app.timeline.state.AnchorViewPosition
import app.timeline.state.ZoomUpdateAction
import com.dormevan.splice.editor.ActionTrigger
import mvi.Middleware

interface TimelineEditorActions : Middleware<EditorState, EditorAction> {
    /**
     * applyEditAndSeek takes an explicit start time, while applyEditKeepingPlayhead has none.
     */
    fun applyEditAndSeek(element: TimelineDescription2, startMicros: Long, action: EditAction, trigger: ActionTrigger)
    fun applyEditKeepingPlayhead(element: TimelineDescription2, action: EditAction, trigger: ActionTrigger)

    /**
     * Both position here and clip in updateSelection are nullable, so implementations must accept
     * null.
     */
    fun toggleShortcutMenu(position: AnchorViewPosition?)
    fun updateSelection(clip: Clip?)
    fun seekTo(timeMicros: Long)
    fun notifyAllClipsMuted(muted: Boolean)

    fun updateZoom(zoomUpdate: ZoomUpdateAction)
    /**
     * zoomLevel is a Double applied together with a time in micros.
     */
    fun setZoomAndPlayhead(timeMicros: Long, zoomLevel: Double)
    fun setPlaying(playing: Boolean)
}
