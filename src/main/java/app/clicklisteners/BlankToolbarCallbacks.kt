/*
 * Declares the actions a toolbar host receives: parameterless taps, plus calls carrying a clip
 * property, speed, volume, color int or position.
 */
package app.clicklisteners

import app.editor.action2.ClipProperty

interface BlankToolbarCallbacks {
    fun onAddBlank()
    fun onCopy()
    fun onDismiss()
    fun onConfirm()
    fun onItemAdded(type: ClipProperty)
    fun onDeleteSelected()
    fun onCloseEditor()
    fun onSpeedSet(speed: Float)
    fun onVolumeSet(volume: Float)
    fun onColorSelected(color: Int)
    fun onPositionSet(newPosition: Int)
}
