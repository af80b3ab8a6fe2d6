/*
 * Zero-argument lambda that reports a toolbar-invoked action to the fragment's content handler
 * delegate.
 */
package com.dormevan.splice.editor

import kotlin.jvm.internal.Lambda

internal class ToolbarTriggerFunction(
  @JvmField val fragment: MainEditorFragment
) : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() {
    fragment.viewModel.contentHandlerDelegate.onActionInvoked(ActionTrigger.TOOLBAR)
  }
}
