package app.clicklisteners

import app.editor.action2.ClipProperty
import app.editor.model.ColorAdjustment
import app.editor.model.Effect
import app.editor.model.MaskType
import app.editor.model.VideoClip

/**
 * Actions the editor toolbar reports to its host. Parameterless methods are plain taps. The Float
 * parameters carry the chosen value for the photo duration, opacity and scale.
 */
interface EditorToolbarCallbacks {
    fun onAddClip()
    fun onActionRequested(background: VideoClip.Background)
    fun onUndo()
    fun onRedo()
    fun onSplit()
    fun onDuplicate()
    fun onMarkerSet(property: ClipProperty)
    fun onDelete()
    fun onReplace()
    fun onRotate()
    fun onPhotoDurationChanged(durationSeconds: Float)
    fun onFlip()
    fun onMaskChanged(maskType: MaskType)
    fun onClose()
    fun onPhotoDurationChanging(durationSeconds: Float)
    fun onOpacityChanged(opacity: Float)
    fun onMute()
    fun onLock()
    fun onScaleChanged(scale: Float)
    fun onTransitionChanged(type: ColorAdjustment, intensity: Float, isTransitionEnabled: Boolean)
    fun onReset()
    fun onFilterChanged(effect: Effect)
    fun onExport()
}
