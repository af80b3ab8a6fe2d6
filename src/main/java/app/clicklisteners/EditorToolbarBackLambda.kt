/*
 * Zero-argument callback that calls onStart on the toolbar's listener, or does nothing without
 * one.
 */
package app.clicklisteners

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class EditorToolbarBackLambda(val toolbar: EditorToolbarComponent) : () -> Unit {
  override fun invoke() {
    toolbar.listener?.onStart()
  }
}
