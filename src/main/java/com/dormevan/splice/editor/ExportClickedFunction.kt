/*
 * Export callback bound to an EditorViewModel; each invocation only stops playback through the
 * main action handler delegate.
 */
package com.dormevan.splice.editor

import app.editor.action2.EditorViewModel
import kotlin.jvm.internal.FunctionReference

internal class ExportClickedFunction(owner: Any?) : FunctionReference(
  0,
  owner,
  EditorViewModel::class.java,
  "onExportClicked",
  "onExportClicked()V",
  0
), Function0<Any?> {
  override fun invoke() {
    (this.receiver as EditorViewModel).mainActionHandlerDelegate.stopPlayback()
  }
}
