/*
 * Bound one-argument callback that reports the playing state as a boolean to the timeline handler
 * delegate through setPlaying.
 */
package com.dormevan.splice.editor

import app.editor.action2.EditorViewModel
import kotlin.jvm.internal.FunctionReference

internal class IsPlayingUpdatedFunction(owner: Any?) : FunctionReference(
  1,
  owner,
  EditorViewModel::class.java,
  "onIsPlayingUpdated",
  "onIsPlayingUpdated(Z)V",
  0
), Function1<Boolean, Any?> {
  override fun invoke(p1: Boolean) {
    (this.receiver as EditorViewModel).timelineHandlerDelegate.setPlaying(p1)
  }
}
