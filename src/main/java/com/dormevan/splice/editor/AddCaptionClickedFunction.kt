/*
 * Wraps a bound EditorViewModel as a no-argument function whose invocation asks the content
 * handler delegate to add a caption.
 */
package com.dormevan.splice.editor

import app.editor.action2.EditorViewModel
import kotlin.jvm.internal.FunctionReference

/**
 * The first FunctionReference argument is the arity and the second is the bound receiver, which
 * invoke reads back as this.receiver.
 */
internal class AddCaptionClickedFunction(owner: Any?) : FunctionReference(
  0,
  owner,
  EditorViewModel::class.java,
  "onAddCaptionClicked",
  "onAddCaptionClicked()V",
  0
), Function0<Any?> {
  override fun invoke() {
    (this.receiver as EditorViewModel).contentHandlerDelegate.addCaption()
  }
}
