/*
 * One-argument callback bound to an EditorViewModel that passes a SpliceError to the main action
 * handler delegate to be shown.
 */
package com.dormevan.splice.editor

import app.editor.telemetry.SpliceError
import app.editor.action2.EditorViewModel
import kotlin.jvm.internal.FunctionReference

internal class ErrorOccurredFunction(owner: Any?) : FunctionReference(
  1,
  owner,
  EditorViewModel::class.java,
  "onErrorOccurred",
  "onErrorOccurred(Lcom/dormevan/splice/domain/errors/entities/SpliceError;)V",
  0
), Function1<SpliceError, Any?> {
  /**
   * The error object reaches showError unchanged; nothing is filtered or wrapped here.
   */
  override fun invoke(p1: SpliceError) {
    (this.receiver as EditorViewModel).mainActionHandlerDelegate.showError(p1)
  }
}
