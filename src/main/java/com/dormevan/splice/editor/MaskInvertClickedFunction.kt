/*
 * Bound one-argument callback that hands a timeline item to the view model's own
 * onMaskInvertClicked rather than to one of its handler delegates.
 */
package com.dormevan.splice.editor

import app.clip.TimelineItem
import app.editor.action2.EditorViewModel
import kotlin.jvm.internal.FunctionReference

internal class MaskInvertClickedFunction(owner: Any?) : FunctionReference(
  1,
  owner,
  EditorViewModel::class.java,
  "onMaskInvertClicked",
  "onMaskInvertClicked(Lcom/dormevan/splice/domain/timeline/entities/descriptions/OutputTimelineElementDescription;)V",
  0
), Function1<TimelineItem, Any?> {
  override fun invoke(p1: TimelineItem) {
    (this.receiver as EditorViewModel).onMaskInvertClicked(p1)
  }
}
