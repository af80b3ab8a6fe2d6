/*
 * Bound two-argument callback that applies a fade choice to a timeline item by forwarding both to
 * the content handler's onFadeApplied.
 */
package com.dormevan.splice.editor

import app.clip.TimelineItem
import app.editor.action2.EditorViewModel
import app.editor.model.FadeType
import kotlin.jvm.internal.FunctionReference

/**
 * Arity 2 matches Function2, and the name and signature strings are what this reference reports
 * for reflection, toString and equality.
 */
internal class AudioFadeSelectedFunction(owner: Any?) : FunctionReference(
  2,
  owner,
  EditorViewModel::class.java,
  "onAudioFadeSelected",
  "onAudioFadeSelected(Lcom/dormevan/splice/domain/timeline/entities/descriptions/OutputTimelineElementDescription;Lcom/dormevan/splice/domain/timeline/entities/AudioFadeStatus;)V",
  0
), Function2<TimelineItem, FadeType, Any?> {
  override fun invoke(p1: TimelineItem, p2: FadeType) {
    (this.receiver as EditorViewModel).contentHandlerDelegate.onFadeApplied(p1, p2)
  }
}
