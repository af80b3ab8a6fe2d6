/*
 * Zero-argument callback that calls onDismiss on the toolbar's listener, if one is set.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class EditorToolbarRemoveLambda(val toolbar: EditorToolbarComponent) : () -> Unit {
  override fun invoke() {
    toolbar.listener?.onDismiss()
  }
}
