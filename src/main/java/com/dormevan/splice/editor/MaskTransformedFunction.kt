/*
 * Bound four-argument callback forwarding a screen coordinate, two floats and a boolean flag, in
 * order, to the content handler's onTransformChanged.
 */
package com.dormevan.splice.editor

import app.editor.action2.EditorViewModel
import app.editor.model.ScreenCoordinate
import kotlin.jvm.internal.FunctionReference

internal class MaskTransformedFunction(owner: Any?) : FunctionReference(
  4,
  owner,
  EditorViewModel::class.java,
  "onMaskTransformed",
  "onMaskTransformed(Lcom/dormevan/splice/domain/timeline/entities/ScreenCoordinate;FFZ)V",
  0
), Function4<ScreenCoordinate, Float, Float, Boolean, Any?> {
  /**
   * Both floats share a type, so only their position keeps them apart.
   */
  override fun invoke(p1: ScreenCoordinate, p2: Float, p3: Float, p4: Boolean) {
    (this.receiver as EditorViewModel).contentHandlerDelegate.onTransformChanged(p1, p2, p3, p4)
  }
}
