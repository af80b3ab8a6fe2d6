/*
 * Maps mask-picker events for the overlay photo toolbar: clearing becomes onMaskRemoved and
 * choosing a type becomes onMaskChanged, only when a listener exists.
 */
package app.clicklisteners

import app.editor.model.MaskType
import com.dormevan.splice.common.ui.editortoolbar.ui.OverlayPhotoToolbarComponent
import mask.ui.MaskSelectionListener

internal class OverlayPhotoToolbarListenerAdapter(private val toolbar: OverlayPhotoToolbarComponent) : MaskSelectionListener {
  override fun clear() {
    toolbar.listener?.onMaskRemoved()
  }

  override fun selectMaskType(maskType: MaskType) {
    toolbar.listener?.onMaskChanged(maskType)
  }
}
