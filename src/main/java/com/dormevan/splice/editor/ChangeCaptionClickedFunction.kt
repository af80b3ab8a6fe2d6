/*
 * No-argument callback bound to an EditorViewModel that, on each call, asks the content handler
 * delegate to change the caption.
 */
package com.dormevan.splice.editor

import app.editor.action2.EditorViewModel
import kotlin.jvm.internal.FunctionReference

internal class ChangeCaptionClickedFunction(owner: Any?) : FunctionReference(
  0,
  owner,
  EditorViewModel::class.java,
  "onChangeCaptionClicked",
  "onChangeCaptionClicked()V",
  0
), Function0<Any?> {
  override fun invoke() {
    (this.receiver as EditorViewModel).contentHandlerDelegate.changeCaption()
  }
}
