/*
 * Close handler bound to an EditorViewModel: voice recording gets the first chance to consume the
 * press, and navigation goes back only otherwise.
 */
package com.dormevan.splice.editor

import app.editor.action2.EditorViewModel
import kotlin.jvm.internal.FunctionReference

internal class CloseClickedFunction(owner: Any?) : FunctionReference(
  0,
  owner,
  EditorViewModel::class.java,
  "onCloseClicked",
  "onCloseClicked()V",
  0
), Function0<Any?> {
  override fun invoke() {
    val receiver = (this.receiver as EditorViewModel)
    // Because the recording delegate is asked first, goBack runs only when handleBackPress returns
    // false.
    if (!receiver.voiceRecordingHandlerDelegate.handleBackPress()) {
      receiver.mainActionHandlerDelegate.goBack()
    }
  }
}
