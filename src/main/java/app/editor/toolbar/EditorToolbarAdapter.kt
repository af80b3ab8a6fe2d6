/*
 * Forwards editor toolbar callbacks to an EditorToolbarPresenter's lambdas, usually one call each,
 * often to a lambda with a different name. Handlers that change the timeline read presenter.state
 * and return silently when it is null. Otherwise they copy its timelineDescription with one part
 * replaced or moved, then send the result through onItemAction, or through onTrimChanged when a
 * time goes with it.
 */
package app.editor.toolbar


import app.clip.AudioTrackDescription
import app.clip.OverlayClip
import app.clip.TimelineItem
import app.clip.OutputMainVideoClipDescription
import app.clip.VideoClip
import app.clip.VideoTrackDescription2
import app.editor.action.durationMicros

import app.editor.action.EditAction

import app.editor.model.ColorAdjustment
import app.editor.model.Effect
import app.editor.model.FadeType
import app.editor.model.MaskType
import app.editor.model.ProjectPreferences
import app.editor.model.Transition

import app.editor.action2.ClipProperty


import app.clicklisteners.EditorCallbacks

class EditorToolbarAdapter(private val presenter: EditorToolbarPresenter) : EditorCallbacks {

    override fun onSave() {
        presenter.onAnimationClicked()
    }

    override fun onTransitionSelected(track: OutputMainVideoClipDescription, index: Int) {
        presenter.onTrackSelected(track, index)
    }

    override fun onUndo() {
        presenter.onUndoClicked()
    }

    override fun onExport() {
        presenter.onRotateClicked()
    }

    override fun hideAllPanels() {
        presenter.onRemoveClicked()
    }

    override fun onTextChanged(text: String) {
        presenter.onFontNameChanged(text)
    }

    override fun onLabelChanged(text: String) {
        presenter.onTextChanged(text)
    }

    override fun onTitleChanged(text: String) {
        presenter.onFontPathChanged(text)
    }

    override fun onTextStyleChanged(preferences: ProjectPreferences?) {
        presenter.onValueChanged(preferences)
    }

    override fun onRedo() {
        presenter.onRedoClicked()
    }

    override fun onDurationChanged(duration: Int) {
        presenter.onOpacityChanged(duration)
    }

    override fun addVideoClip(track: VideoTrackDescription2, action: EditAction) {
        val state = presenter.state ?: return
        // The copy replaces only the video track; the overlays and audio tracks come from the
        // current state's timeline.
        presenter.onItemAction(state.timelineDescription.copy(videoTrack = track), action)
    }

    override fun insertVideoClip(track: VideoTrackDescription2, time: Long, action: EditAction) {
        val state = presenter.state ?: return
        val updated = state.timelineDescription.copy(videoTrack = track)
        // The time is passed on unchanged, unlike addMusicClip, which clamps its offset first.
        presenter.onTrimChanged(updated, time, action)
    }

    override fun addStickers(stickers: List<OverlayClip>, action: EditAction) {
        val state = presenter.state ?: return
        // The given list becomes the timeline's whole overlay list, so any overlay missing from it
        // is absent from the timeline that is sent.
        presenter.onItemAction(state.timelineDescription.copy(overlays = stickers), action)
    }

    override fun addTextClip(text: String, start: Long, action: EditAction) {
        val state = presenter.state ?: return
        // moveClipToOverlays is applied to the current timeline, and the resulting timeline is
        // sent with start as its time.
        val removed = state.timelineDescription.moveClipToOverlays(text)
        presenter.onTrimChanged(removed, start, action)
    }

    override fun addAudioClips(clips: List<AudioTrackDescription>, action: EditAction) {
        val state = presenter.state ?: return
        // As with stickers, the clips replace every audio track rather than adding to them.
        presenter.onItemAction(state.timelineDescription.copy(audioTracks = clips), action)
    }

    override fun resetAdjustments() {
        presenter.onFlipClicked()
    }

    override fun addBlankClip() {
        presenter.onBlankClicked()
    }

    override fun addMusicClip(path: String, offset: Long, action: EditAction) {
        val state = presenter.state ?: return
        val removed = state.timelineDescription.moveOverlayToMainTrack(path)
        // The start offset must not go past the end of the updated timeline
        val trimmed = offset.coerceAtMost(removed.durationMicros)
        // Example: an offset of 12_000_000 against a durationMicros of 10_000_000 is sent as
        // 10_000_000. Offsets at or below the duration, including negative ones, pass through as
        // they are.
        presenter.onTrimChanged(removed, trimmed, action)
    }

    override fun onColorPicked(color: String) {
        presenter.onTitleChanged(color)
    }

    override fun onMusicSelected(property: ClipProperty) {
        presenter.onSelectItem(property)
    }

    override fun onDismiss() {
        // Dismissing clears the selection by passing null to onSelect.
        presenter.onSelect(null)
    }

    override fun onEditorReady() {
        presenter.onAddClicked()
    }

    override fun onMaskCleared() {
        presenter.onCropClicked()
    }

    override fun onFontChanged(font: String) {
        presenter.onLabelChanged(font)
    }

    override fun setPhotoMask(item: Any, mask: MaskType) {
        presenter.onClipMoved(item, mask)
    }

    override fun setPhotoFade(item: TimelineItem, fade: FadeType) {
        presenter.onClipChanged(item, fade)
    }

    override fun setVideoEffect(item: TimelineItem, clip: ColorAdjustment, max: Float, min: Boolean) {
        presenter.onVolumeChanged(item, clip, max, min)
    }

    override fun updateVideoVolume(clip: TimelineItem, volume: Float, muted: Boolean) {
        presenter.onSpeedChanged(clip, volume, muted)
    }

    override fun setVideoFilter(item: TimelineItem, clip: Effect) {
        presenter.onLayerChanged(item, clip)
    }

    override fun setAudioTrackEffect(clip: Int, volume: Transition?) {
        presenter.onSizeChanged(clip, volume)
    }

    override fun onPhotoClipSelected(item: Any) {
        presenter.onClipSelected(item)
    }

    override fun onResume() {
        presenter.onCopyClicked()
    }

    override fun onPause() {
        presenter.onPasteClicked()
    }

    override fun onStop() {
        presenter.onMaskClicked()
    }

    override fun onStart() {
        presenter.onDoneClicked()
    }

    override fun onReorderClicked() {
        presenter.onReorderClicked()
    }

    override fun onReverseClicked() {
        presenter.onReverseClicked()
    }
}
