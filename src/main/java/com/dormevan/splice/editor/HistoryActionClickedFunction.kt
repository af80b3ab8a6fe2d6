/*
 * One-argument callback bound to an EditorViewModel that loads a history action, identified by an
 * integer, through the history handler delegate.
 */
package com.dormevan.splice.editor

import app.editor.action2.EditorViewModel
import kotlin.jvm.internal.FunctionReference

internal class HistoryActionClickedFunction(owner: Any?) : FunctionReference(
  1,
  owner,
  EditorViewModel::class.java,
  "onHistoryActionClicked",
  "onHistoryActionClicked(I)V",
  0
), Function1<Int, Any?> {
  override fun invoke(p1: Int) {
    (this.receiver as EditorViewModel).historyHandlerDelegate.loadHistoryAction(p1)
  }
}
