/*
 * No-argument callback bound to an EditorViewModel; each invocation triggers redo through the
 * content handler delegate.
 */
package com.dormevan.splice.editor

import app.editor.action2.EditorViewModel
import kotlin.jvm.internal.FunctionReference

internal class RedoClickedFunction(owner: Any?) : FunctionReference(
  0,
  owner,
  EditorViewModel::class.java,
  "onRedoClicked",
  "onRedoClicked()V",
  0
), Function0<Any?> {
  override fun invoke() {
    (this.receiver as EditorViewModel).contentHandlerDelegate.onRedo()
  }
}
