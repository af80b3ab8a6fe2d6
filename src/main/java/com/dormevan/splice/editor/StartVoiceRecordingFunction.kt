/*
 * No-argument callback bound to an EditorViewModel; each call starts voice recording through the
 * voice recording handler delegate.
 */
package com.dormevan.splice.editor

import app.editor.action2.EditorViewModel
import kotlin.jvm.internal.FunctionReference

internal class StartVoiceRecordingFunction(owner: Any?) : FunctionReference(
  0,
  owner,
  EditorViewModel::class.java,
  "onStartVoiceRecordingClicked",
  "onStartVoiceRecordingClicked()V",
  0
), Function0<Any?> {
  override fun invoke() {
    (this.receiver as EditorViewModel).voiceRecordingHandlerDelegate.startRecording()
  }
}
