/*
 * Declares the editor events one listener can handle: lifecycle, save and export hooks, per-clip
 * effects, filters, volume, fades and masks, and adding or inserting music, video, text, sticker
 * and audio content with an EditAction. It also covers text and label edits, undo, redo and
 * dismissal. It holds no state and sets no order of calls, so each implementer decides what every
 * method does.
 */
package app.clicklisteners

import app.clip.AudioTrackDescription
import app.clip.OutputMainVideoClipDescription
import app.clip.OverlayClip
import app.clip.TimelineItem
import app.clip.VideoClip
import app.clip.VideoTrackDescription2
import app.editor.action.EditAction
import app.editor.action2.ClipProperty
import app.editor.model.ColorAdjustment
import app.editor.model.Effect
import app.editor.model.FadeType
import app.editor.model.MaskType
import app.editor.model.Transition
import app.editor.model.ProjectPreferences

interface EditorCallbacks {
    fun onStart()
    fun onStop()
    fun onPause()
    fun onResume()
    fun onExport()
    fun onSave()
    fun setVideoEffect(clip: TimelineItem, effect: ColorAdjustment, value: Float, reset: Boolean)
    fun setVideoFilter(clip: TimelineItem, effect: Effect)
    fun updateVideoVolume(clip: TimelineItem, volume: Float, mute: Boolean)
    fun setAudioTrackEffect(index: Int, effect: Transition?)
    fun setPhotoFade(clip: TimelineItem, fade: FadeType)
    /**
     * The clip is a timeline item or a clip description (overlay toolbars pass the latter).
     */
    fun setPhotoMask(clip: Any, mask: MaskType)
    /**
     * Takes Any, like setPhotoMask, so callers may pass whichever clip representation they hold.
     */
    fun onPhotoClipSelected(clip: Any)
    fun onColorPicked(color: String)
    fun onTransitionSelected(transition: OutputMainVideoClipDescription, direction: Int)
    fun onMusicSelected(music: ClipProperty)
    fun addMusicClip(musicPath: String, durationUs: Long, action: EditAction)
    fun addVideoClip(videoClip: VideoTrackDescription2, action: EditAction)
    /**
     * Unlike addVideoClip, this one also takes a start position as a Long.
     */
    fun insertVideoClip(videoClip: VideoTrackDescription2, startUs: Long, action: EditAction)
    fun addTextClip(text: String, durationUs: Long, action: EditAction)
    fun addStickers(stickers: List<OverlayClip>, action: EditAction)
    fun addAudioClips(audioClips: List<AudioTrackDescription>, action: EditAction)
    fun onFontChanged(path: String)
    fun onTextStyleChanged(style: ProjectPreferences?)
    fun hideAllPanels()
    fun onLabelChanged(label: String)
    fun onTextChanged(text: String)
    fun resetAdjustments()
    fun addBlankClip()
    fun onDismiss()
    fun onTitleChanged(title: String)
    fun onUndo()
    fun onRedo()
    fun onMaskCleared()
    /**
     * The duration arrives as whole seconds in an Int, unlike the Long durations taken by the add
     * methods.
     */
    fun onDurationChanged(durationSeconds: Int)
    fun onEditorReady()
    fun onReorderClicked()
    fun onReverseClicked()
}
