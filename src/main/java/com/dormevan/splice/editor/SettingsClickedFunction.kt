/*
 * No-argument callback bound to an EditorViewModel; each call opens settings through the main
 * action handler delegate.
 */
package com.dormevan.splice.editor

import app.editor.action2.EditorViewModel
import kotlin.jvm.internal.FunctionReference

internal class SettingsClickedFunction(owner: Any?) : FunctionReference(
  0,
  owner,
  EditorViewModel::class.java,
  "onSettingsClicked",
  "onSettingsClicked()V",
  0
), Function0<Any?> {
  override fun invoke() {
    (this.receiver as EditorViewModel).mainActionHandlerDelegate.openSettings()
  }
}
