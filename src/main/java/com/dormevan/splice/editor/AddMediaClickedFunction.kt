/*
 * Wraps a bound EditorViewModel as a no-argument function whose invocation asks the content
 * handler delegate to add media.
 */
package com.dormevan.splice.editor

import app.editor.action2.EditorViewModel
import kotlin.jvm.internal.FunctionReference

internal class AddMediaClickedFunction(owner: Any?) : FunctionReference(
  0,
  owner,
  EditorViewModel::class.java,
  "onAddMediaClicked",
  "onAddMediaClicked()V",
  0
), Function0<Any?> {
  override fun invoke() {
    (this.receiver as EditorViewModel).contentHandlerDelegate.addMedia()
  }
}
