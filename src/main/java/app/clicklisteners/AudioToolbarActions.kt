/*
 * Declares the callbacks an audio toolbar's listener receives. The listener adapters in this
 * package forward volume, slider and fade events to these methods through the toolbar's nullable
 * listener.
 */
package app.clicklisteners

import app.editor.action2.ClipProperty
import app.editor.model.FadeType

interface AudioToolbarActions {

    fun onClosed()

    fun onSplitClicked()
    fun onReplaceClicked()

    fun onReplace()
    fun onPropertySelected(property: ClipProperty)

    fun onEnabledChanged(v: Boolean)
    fun onReset()

    fun onMuteToggled()

    fun onVolumeChanged(value: Float)
    fun onPanChanged(value: Float)
    fun onTransitionChanged(transition: FadeType)
    fun onFadeOutChanged(value: Float)
    fun onFadeInChanged(value: Float)
}
