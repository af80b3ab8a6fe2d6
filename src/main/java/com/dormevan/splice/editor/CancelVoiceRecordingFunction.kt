/*
 * No-argument callback bound to an EditorViewModel; each call cancels voice recording through its
 * voice recording handler delegate.
 */
package com.dormevan.splice.editor

import app.editor.action2.EditorViewModel
import kotlin.jvm.internal.FunctionReference

internal class CancelVoiceRecordingFunction(owner: Any?) : FunctionReference(
  0,
  owner,
  EditorViewModel::class.java,
  "onCancelVoiceRecordingClicked",
  "onCancelVoiceRecordingClicked()V",
  0
), Function0<Any?> {
  override fun invoke() {
    (this.receiver as EditorViewModel).voiceRecordingHandlerDelegate.cancelRecording()
  }
}
