/*
 * No-argument callback bound to an EditorViewModel; each call opens the full-screen preview
 * through the main action handler delegate.
 */
package com.dormevan.splice.editor

import app.editor.action2.EditorViewModel
import kotlin.jvm.internal.FunctionReference

internal class EnlargeClickedFunction(owner: Any?) : FunctionReference(
  0,
  owner,
  EditorViewModel::class.java,
  "onEnlargeClicked",
  "onEnlargeClicked()V",
  0
), Function0<Any?> {
  override fun invoke() {
    (this.receiver as EditorViewModel).mainActionHandlerDelegate.openFullScreenPreview()
  }
}
