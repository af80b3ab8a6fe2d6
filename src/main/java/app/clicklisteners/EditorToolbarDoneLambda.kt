/*
 * Zero-argument callback that calls onUndo on the toolbar's listener when one is set.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class EditorToolbarDoneLambda(val toolbar: EditorToolbarComponent) : () -> Unit {
  override fun invoke() {
    toolbar.listener?.onUndo()
  }
}
