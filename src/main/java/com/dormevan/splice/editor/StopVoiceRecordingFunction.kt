/*
 * No-argument callback bound to an EditorViewModel; each call stops voice recording through the
 * voice recording handler delegate.
 */
package com.dormevan.splice.editor

import app.editor.action2.EditorViewModel
import kotlin.jvm.internal.FunctionReference

internal class StopVoiceRecordingFunction(owner: Any?) : FunctionReference(
  0,
  owner,
  EditorViewModel::class.java,
  "onStopVoiceRecordingClicked",
  "onStopVoiceRecordingClicked()V",
  0
), Function0<Any?> {
  override fun invoke() {
    (this.receiver as EditorViewModel).voiceRecordingHandlerDelegate.stopRecording()
  }
}
