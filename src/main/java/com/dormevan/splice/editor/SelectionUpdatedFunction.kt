/*
 * Bound one-argument callback that passes a nullable Clip to the timeline handler delegate's
 * updateSelection.
 */
package com.dormevan.splice.editor

import app.editor.action2.Clip
import app.editor.action2.EditorViewModel
import kotlin.jvm.internal.FunctionReference

internal class SelectionUpdatedFunction(owner: Any?) : FunctionReference(
  1,
  owner,
  EditorViewModel::class.java,
  "onSelectionUpdated",
  "onSelectionUpdated(Lcom/dormevan/splice/editor/Selection;)V",
  0
), Function1<Clip?, Any?> {
  /**
   * Null is not filtered here; updateSelection receives it as is.
   */
  override fun invoke(p1: Clip?) {
    (this.receiver as EditorViewModel).timelineHandlerDelegate.updateSelection(p1)
  }
}
