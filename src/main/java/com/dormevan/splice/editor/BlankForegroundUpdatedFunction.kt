/*
 * Bound callback taking a main video clip description and an integer, both handed in order to the
 * content handler's onMainClipMoved.
 */
package com.dormevan.splice.editor

import app.clip.OutputMainVideoClipDescription
import app.editor.action2.EditorViewModel
import kotlin.jvm.internal.FunctionReference

internal class BlankForegroundUpdatedFunction(owner: Any?) : FunctionReference(
  2,
  owner,
  EditorViewModel::class.java,
  "onBlankForegroundUpdated",
  "onBlankForegroundUpdated(Lcom/dormevan/splice/domain/timeline/entities/descriptions/OutputMainVideoClipDescription;I)V",
  0
), Function2<OutputMainVideoClipDescription, Int, Any?> {
  /**
   * The integer goes through with no range check at this level.
   */
  override fun invoke(p1: OutputMainVideoClipDescription, p2: Int) {
    (this.receiver as EditorViewModel).contentHandlerDelegate.onMainClipMoved(p1, p2)
  }
}
