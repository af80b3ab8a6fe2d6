/*
 * Bound four-argument callback that passes a clip, a colour adjustment, a float value and a flag,
 * unchanged and in order, to the content handler's onColorAdjustmentChanged.
 */
package com.dormevan.splice.editor

import app.clip.VideoClip
import app.editor.action2.EditorViewModel
import app.editor.model.ColorAdjustment
import kotlin.jvm.internal.FunctionReference

internal class AdjustmentUpdatedFunction(owner: Any?) : FunctionReference(
  4,
  owner,
  EditorViewModel::class.java,
  "onAdjustmentUpdated",
  "onAdjustmentUpdated(Lcom/dormevan/splice/domain/timeline/entities/descriptions/OutputVideoClipDescription;Lcom/dormevan/splice/domain/timeline/entities/AdjustmentType;FZ)V",
  0
), Function4<VideoClip, ColorAdjustment, Float, Boolean, Any?> {
  /**
   * The receiver cast throws ClassCastException if the owner given to the constructor is not an
   * EditorViewModel.
   */
  override fun invoke(p1: VideoClip, p2: ColorAdjustment, p3: Float, p4: Boolean) {
    (this.receiver as EditorViewModel).contentHandlerDelegate.onColorAdjustmentChanged(p1, p2, p3, p4)
  }
}
