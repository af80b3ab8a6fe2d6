/*
 * Callbacks for the overlay photo toolbar; the adapters in this package call methods of these
 * names, among them onFilterChanged, onIntensityChanged, onOpacityChanged, onFeatherChanged,
 * onTypeChanged, onMaskChanged and onMaskRemoved.
 */
package app.clicklisteners

import app.editor.action2.ClipProperty
import app.editor.model.ColorAdjustment
import app.editor.model.Effect
import app.editor.model.MaskType

interface OverlayPhotoToolbarListener {
  fun onUndo()

  fun onRedo()

  fun onReplace()

  fun onDuplicate()

  fun onSectionSelected(section: ClipProperty)

  fun onDelete()

  fun onSplit()

  fun onMute()

  fun onOpacityChanged(volume: Float)

  fun onLock()

  fun onMaskChanged(maskType: MaskType)

  fun onMaskRemoved()

  fun onFeatherChanged(fade: Float)

  fun onIntensityChanged(fade: Float)

  fun onCrop()

  fun onFlip()

  fun onRotationChanged(rotation: Float)

  fun onTypeChanged(effect: ColorAdjustment, value: Float, isFinal: Boolean)

  fun onStyleReset()

  /**
   * Declared nullable, though OverlayPhotoFilterAdapter always passes a selected effect.
   */
  fun onFilterChanged(filter: Effect?)

  fun onRevert()
}
