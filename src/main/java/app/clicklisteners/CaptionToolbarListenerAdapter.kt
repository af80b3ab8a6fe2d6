/*
 * Turns mask-picker events into calls on the caption toolbar's current listener; with no listener
 * set, each event is dropped.
 */
package app.clicklisteners

import app.editor.model.MaskType
import com.dormevan.splice.common.ui.editortoolbar.ui.CaptionToolbarComponent
import mask.ui.MaskSelectionListener

internal class CaptionToolbarListenerAdapter(private val toolbar: CaptionToolbarComponent) : MaskSelectionListener {
  override fun clear() {
    toolbar.listener?.onPlayRequested()
  }

  override fun selectMaskType(maskType: MaskType) {
    toolbar.listener?.onFilterApplied(maskType)
  }
}
