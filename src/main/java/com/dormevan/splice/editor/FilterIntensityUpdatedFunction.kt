/*
 * Bound three-argument callback forwarding a video clip, a float intensity and a boolean flag, in
 * order, to the content handler's onFilterIntensityChanged.
 */
package com.dormevan.splice.editor

import app.clip.VideoClip
import app.editor.action2.EditorViewModel
import kotlin.jvm.internal.FunctionReference

internal class FilterIntensityUpdatedFunction(owner: Any?) : FunctionReference(
  3,
  owner,
  EditorViewModel::class.java,
  "onFilterIntensityUpdated",
  "onFilterIntensityUpdated(Lcom/dormevan/splice/domain/timeline/entities/descriptions/OutputVideoClipDescription;FZ)V",
  0
), Function3<VideoClip, Float, Boolean, Any?> {
  /**
   * The float is passed through without clamping at this level.
   */
  override fun invoke(p1: VideoClip, p2: Float, p3: Boolean) {
    (this.receiver as EditorViewModel).contentHandlerDelegate.onFilterIntensityChanged(p1, p2, p3)
  }
}
