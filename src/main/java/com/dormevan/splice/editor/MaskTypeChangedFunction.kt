/*
 * Bound two-argument callback that applies a MaskType to a timeline item through the content
 * handler delegate's onMaskApplied.
 */
package com.dormevan.splice.editor

import app.clip.TimelineItem
import app.editor.action2.EditorViewModel
import app.editor.model.MaskType
import kotlin.jvm.internal.FunctionReference

/**
 * FunctionReference stores the owner as the receiver, and invoke casts it back to EditorViewModel
 * on each call, so the owner must be of that type.
 */
internal class MaskTypeChangedFunction(owner: Any?) : FunctionReference(
  2,
  owner,
  EditorViewModel::class.java,
  "onMaskTypeChanged",
  "onMaskTypeChanged(Lcom/dormevan/splice/domain/timeline/entities/descriptions/OutputTimelineElementDescription;Lcom/dormevan/splice/domain/timeline/entities/MaskType;)V",
  0
), Function2<TimelineItem, MaskType, Any?> {
  override fun invoke(p1: TimelineItem, p2: MaskType) {
    (this.receiver as EditorViewModel).contentHandlerDelegate.onMaskApplied(p1, p2)
  }
}
