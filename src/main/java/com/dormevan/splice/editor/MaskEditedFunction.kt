/*
 * Bound five-argument callback that forwards four screen coordinates and a boolean flag, in the
 * same order, to the content handler delegate's onCropChanged.
 */
package com.dormevan.splice.editor

import app.editor.action2.EditorViewModel
import app.editor.model.ScreenCoordinate
import kotlin.jvm.internal.FunctionReference

internal class MaskEditedFunction(owner: Any?) : FunctionReference(
  5,
  owner,
  EditorViewModel::class.java,
  "onMaskEdited",
  "onMaskEdited(Lcom/dormevan/splice/domain/timeline/entities/ScreenCoordinate;Lcom/dormevan/splice/domain/timeline/entities/ScreenCoordinate;Lcom/dormevan/splice/domain/timeline/entities/ScreenCoordinate;Lcom/dormevan/splice/domain/timeline/entities/ScreenCoordinate;Z)V",
  0
), Function5<ScreenCoordinate, ScreenCoordinate, ScreenCoordinate, ScreenCoordinate, Boolean, Any?> {
  /**
   * Order is purely positional: all four coordinates share one type, so the compiler would not
   * catch two of them being swapped when passed to onCropChanged.
   */
  override fun invoke(
    p1: ScreenCoordinate,
    p2: ScreenCoordinate,
    p3: ScreenCoordinate,
    p4: ScreenCoordinate,
    p5: Boolean
  ) {
    (this.receiver as EditorViewModel).contentHandlerDelegate.onCropChanged(p1, p2, p3, p4, p5)
  }
}
