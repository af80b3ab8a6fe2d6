/*
 * Declares the callbacks behind the overlay video toolbar. The OverlayVideo listener adapters in
 * this package route volume, slider, filter, colour adjustment and mask events to a subset of
 * these methods, always through the toolbar's nullable listener.
 */
package app.clicklisteners

import app.editor.action2.ClipProperty
import app.editor.model.ColorAdjustment
import app.editor.model.FadeType
import app.editor.model.MaskType

interface OverlayVideoActions {

    fun onReplace()
    fun onAudioLevelReset()
    fun onEnabledChanged(v: Boolean)

    fun onCancel()
    fun onConfirm()

    fun onRotationChanged(f: Float)
    fun onColorChanged(color: MaskType)
    fun onVolumeChanged(value: Float)
    fun onSpeedChanged(value: Float)
    fun onTransitionChanged(transitionType: FadeType)
    fun onFadeInChanged(value: Float)
    fun onFadeOutChanged(value: Float)
    fun onFilterChanged(item: app.editor.model.Effect)
    /**
     * OverlayVideoEffectListener passes the adjustment, value and endUpdate flag through unchanged
     * from AdjustmentChangeListener.
     */
    fun onEffectAdjusted(adjustment: ColorAdjustment, value: Float, endUpdate: Boolean)
    fun onOpacityChanged(f: Float)

    fun onDelete()
    fun onDuplicate()
    fun onSplit()
    fun onMove()
    fun onPropertyChosen(property: ClipProperty)
    fun onOpened()

    fun onClosed()
    fun onReverse()
    fun onPlay()
    fun onPause()
    fun onUndo()
    fun onReset()
}
