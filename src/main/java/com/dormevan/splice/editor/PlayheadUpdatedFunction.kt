/*
 * Playhead callback bound to an EditorViewModel that sends one Long position to both the timeline
 * and the voice recording delegates.
 */
package com.dormevan.splice.editor

import app.editor.action2.EditorViewModel
import kotlin.jvm.internal.FunctionReference

internal class PlayheadUpdatedFunction(owner: Any?) : FunctionReference(
  1,
  owner,
  EditorViewModel::class.java,
  "onPlayheadUpdated",
  "onPlayheadUpdated(J)V",
  0
), Function1<Long, Any?> {
  override fun invoke(p1: Long) {
    (this.receiver as EditorViewModel).let {
      // The timeline seeks first, then the recording delegate receives the same value.
      it.timelineHandlerDelegate.seekTo(p1)
      it.voiceRecordingHandlerDelegate.seekTo(p1)
    }
  }
}
