/*
 * Wraps a handler object as a one-argument function reference, so code that holds only a Function1
 * of Long can drive playhead updates on that handler.
 */
package com.dormevan.splice.editor

import app.editor.action2.EditorViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to EditorViewModel.onPlayheadUpdated: forwards the playhead position to both delegates.
class PlayheadUpdatedAdapter(handler: Any?) : FunctionReferenceImpl(1, handler, EditorViewModel::class.java, "onPlayheadUpdated", "onPlayheadUpdated(J)V", 0), Function1<Long, Any?> {

    /**
     * The bound receiver must be an EditorViewModel, and any other handler fails the cast; the
     * same position goes to the timeline delegate first, then to the voice-recording delegate.
     */
    override fun invoke(currentPlayheadPosition: Long) {
        (receiver as EditorViewModel).apply {
            timelineHandlerDelegate.seekTo(currentPlayheadPosition)
            voiceRecordingHandlerDelegate.seekTo(currentPlayheadPosition)
        }
    }

}
