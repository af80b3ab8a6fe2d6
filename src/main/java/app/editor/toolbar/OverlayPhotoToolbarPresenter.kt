package app.editor.toolbar

import app.clip.OverlayClip
import app.clip.VideoClipDescription
import app.clicklisteners.OverlayPhotoToolbarListener
import app.editor.action.EditAction
import app.editor.action2.ClipProperty
import app.editor.model.ColorAdjustment
import app.editor.model.Effect
import app.editor.model.MaskType
import app.editor.ops.ClipOps
import app.timeline.ops.normalizeRotation
import app.timeline.ops.rotateClockwise
import app.util3.CommonUtils

/**
 * Forwards overlay photo toolbar events to the callbacks in PhotoToolbarState. Handlers that read
 * state.state do nothing while it is null, and the casts below require photoClip to be an
 * OverlayVideo or they throw.
 */
class OverlayPhotoToolbarPresenter(
    private val state: PhotoToolbarState,
) : OverlayPhotoToolbarListener {

    /**
     * Moves only the out point: outPoint becomes inPoint plus durationToTime(duration), and
     * inPoint is unchanged. With silentUpdate the action is wrapped in SilentUpdate.
     */
    fun previewPhotoDuration(duration: Float, silentUpdate: Boolean) {
        val s    = state.state ?: return
        val clip = s.photoClip as VideoClipDescription.OverlayVideo
        // without a start point there is no end point to move
        val inPoint = clip.inPoint ?: return
        // The action records the raw duration value, not the converted time added to inPoint.
        val action = EditAction.OverlayPhotoDuration(duration)
        // replaceClip returns the overlay list with this clip's id swapped for the copy. That list
        // is the only change dispatched.
        state.dispatcher(
            ClipOps.replaceClip(s.overlayList, clip.id,
                clip.copy(outPoint = CommonUtils.durationToTime(duration) + inPoint) as OverlayClip),
            if (silentUpdate) EditAction.SilentUpdate(action) else action,
        )
    }

    /**
     * Size events reuse the duration path: preview dispatches the plain action, and commit wraps
     * it in SilentUpdate.
     */
    override fun previewSize(value: Float)  { previewPhotoDuration(value, false) }
    override fun commitSize(value: Float)   { previewPhotoDuration(value, true)  }

    override fun removeItem() {
        // Only the clip id is passed on, and it is read through the OverlayVideo cast.
        state.onRemoveItem(((state.state ?: return).photoClip as VideoClipDescription.OverlayVideo).id)
    }

    /**
     * Passes the whole clip description rather than its id, and does nothing while state is null.
     */
    override fun duplicateItem()  { state.onDeleteItem (state.state?.photoClip ?: return) }

    override fun applyBackground() {
        val s    = state.state ?: return
        state.dispatcher(ClipOps.withBackground(s.overlayList, (s.photoClip as VideoClipDescription.OverlayVideo).id),
            EditAction.ApplyBackground)
    }

    override fun applyShadow() {
        val s = state.state ?: return
        // A null result from withShadow means nothing is dispatched.
        val updatedAudio = ClipOps.withShadow(s.overlayList, s.selectedClipIndex, s.playhead) ?: return
        state.dispatcher(updatedAudio, EditAction.Opened)
    }

    override fun applyOpacity() {
        val s = state.state ?: return
        // withOpacity returns a list directly, so this always dispatches once state is set.
        val updatedAudio = ClipOps.withOpacity(s.overlayList, s.photoClip, s.playhead)
        state.dispatcher(updatedAudio, EditAction.Confirm)
    }

    override fun applyAlignment() {
        val s = state.state ?: return
        // A null result from withAlignment means nothing is dispatched.
        val updatedAudio = ClipOps.withAlignment(s.overlayList, s.selectedClipIndex, s.playhead) ?: return
        state.dispatcher(updatedAudio, EditAction.Play)
    }

    override fun applyBlur() {
        val s = state.state ?: return
        state.dispatcher(ClipOps.withBlur(s.overlayList, s.photoClip, false), EditAction.Undo)
    }

    override fun applyTransform() {
        val s = state.state ?: return
        // The timeline callback gets the clip id and the current playhead position.
        state.onTimelineUpdate((s.photoClip as VideoClipDescription.OverlayVideo).id, s.playhead,
            EditAction.OverlayPhotoTimelineUpdate)
    }

    override fun previewVolume(value: Float) {
        val s = state.state ?: return
        // The final false marks a preview; commitVolume sends the same call with true.
        state.onOpacityChanged(s.photoClip, value, false)
    }

    override fun commitVolume(value: Float) {
        val s = state.state ?: return
        state.onOpacityChanged(s.photoClip, value, true)
    }

    override fun onColorSelected(clipProperty: ClipProperty) {
        state.onColorPicked(clipProperty)
    }

    override fun dismiss() {
        state.onClose()
    }

    override fun applyCaptionColor() {
        val s    = state.state ?: return
        val clip = s.photoClip as VideoClipDescription.OverlayVideo
        // Normalizes cropMode instead of rotating it. The argument 2 tells this action apart from
        // the clockwise rotation tagged 1.
        state.dispatcher(
            ClipOps.replaceClip(s.overlayList, clip.id,
                clip.copy(cropMode = normalizeRotation(clip.cropMode)) as OverlayClip),
            EditAction.OverlayPhotoRotated(2))
    }

    override fun applyTextShadowColor() {
        val s    = state.state ?: return
        val clip = s.photoClip as VideoClipDescription.OverlayVideo
        // Rotates cropMode one step clockwise. This is tagged 1, and normalization is tagged 2.
        state.dispatcher(
            ClipOps.replaceClip(s.overlayList, clip.id,
                clip.copy(cropMode = rotateClockwise(clip.cropMode)) as OverlayClip),
            EditAction.OverlayPhotoRotated(1))
    }

    override fun toggleItalic() {
        val s    = state.state ?: return
        val clip = s.photoClip as VideoClipDescription.OverlayVideo
        // Toggles the horizontal flip. Tag 1 is horizontal and tag 2 is vertical.
        state.dispatcher(
            ClipOps.replaceClip(s.overlayList, clip.id,
                clip.copy(horizontallyFlipped = !clip.horizontallyFlipped) as OverlayClip),
            EditAction.OverlayPhotoFlipped(1))
    }

    override fun toggleUnderline() {
        val s    = state.state ?: return
        val clip = s.photoClip as VideoClipDescription.OverlayVideo
        state.dispatcher(
            ClipOps.replaceClip(s.overlayList, clip.id,
                clip.copy(verticallyFlipped = !clip.verticallyFlipped) as OverlayClip),
            EditAction.OverlayPhotoFlipped(2))
    }

    override fun setFilter(adjustment: ColorAdjustment, value: Float, log: Boolean) {
        val s = state.state ?: return
        state.onFilterChanged(s.photoClip, adjustment, value, log)
    }

    override fun setTextStyle(effect: Effect) {
        val s = state.state ?: return
        state.onTextStyleChanged(s.photoClip, effect)
    }

    override fun setOutline(maskType: MaskType) {
        val s = state.state ?: return
        state.onStyleChanged(s.photoClip, maskType)
    }
}
