/*
 * Zero-argument lambda that reports an action invoked from the shortcut menu to the fragment's
 * content handler delegate.
 */
package com.dormevan.splice.editor

import kotlin.jvm.internal.Lambda

internal class ShortcutMenuTriggerFunction(
  @JvmField val fragment: MainEditorFragment
) : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() {
    fragment.viewModel.contentHandlerDelegate.onActionInvoked(ActionTrigger.SHORTCUT_MENU)
  }
}
