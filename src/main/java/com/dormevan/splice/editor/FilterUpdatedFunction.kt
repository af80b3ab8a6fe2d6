/*
 * Bound two-argument callback that applies an Effect to a VideoClip by forwarding both to the
 * content handler delegate's onEffectApplied.
 */
package com.dormevan.splice.editor

import app.clip.VideoClip
import app.editor.action2.EditorViewModel
import app.editor.model.Effect
import kotlin.jvm.internal.FunctionReference

/**
 * Arity 2 matches the Function2 interface; the name and signature strings describe the referenced
 * method for reflection, toString and equality.
 */
internal class FilterUpdatedFunction(owner: Any?) : FunctionReference(
  2,
  owner,
  EditorViewModel::class.java,
  "onFilterUpdated",
  "onFilterUpdated(Lcom/dormevan/splice/domain/timeline/entities/descriptions/OutputVideoClipDescription;Lcom/dormevan/splice/domain/timeline/entities/Filter;)V",
  0
), Function2<VideoClip, Effect, Any?> {
  override fun invoke(p1: VideoClip, p2: Effect) {
    (this.receiver as EditorViewModel).contentHandlerDelegate.onEffectApplied(p1, p2)
  }
}
