/*
 * Declares the callbacks that editor screens call when the user acts: adding, replacing,
 * duplicating, splitting, moving and deleting clips, undo and redo, transforms, crops, colour,
 * masks, fades, captions, reverse, playback, save and export. Because it extends Middleware over
 * EditorState and EditorAction, an implementer must also meet that interface's contract for those
 * two types as well as answer these direct calls. Most methods name a clip by its String id.
 * Others take a TimelineItem, or a position on a track given as an Int index.
 */
package app.edit

import app.clip.OutputMainVideoClipDescription
import app.clip.TimelineItem
import app.clip.VideoClip
import app.editor.action.EditAction
import app.editor.action2.ClipProperty
import app.editor.action2.EditorAction
import app.editor.action2.EditorState
import app.editor.model.ColorAdjustment
import app.editor.model.Effect
import app.editor.model.FadeType
import app.editor.model.MaskType
import app.editor.model.MediaFile
import app.editor.model.OverlayAssetInfo
import app.editor.model.ScreenCoordinate
import app.editor.model.Transition
import com.dormevan.splice.editor.ActionTrigger
import mvi.Middleware

interface EditorActionListener : Middleware<EditorState, EditorAction> {
    fun onFilterIntensityChanged(clip: TimelineItem, intensity: Float, isFinal: Boolean)

    /**
     * positionMs is a Long in milliseconds, while onVideoReplaced takes microseconds, so convert
     * when passing a time from one to the other.
     */
    fun onVideoAdded(video: MediaFile.Media, clipId: String, positionMs: Long)

    fun onClipDeleted(clipId: String)

    fun onImageReplaced(image: MediaFile.Media, clipId: String)

    fun onUndo()

    fun onRedo()

    fun onImageAdded(image: MediaFile.Media)

    fun onVideosImported(videos: List<MediaFile.Media>)

    /** The Blank tab: a blank clip at the end of the main track. */
    fun onBlankAdded()

    /**
     * The clip is given as an OutputMainVideoClipDescription, not an id as in onItemMoved, and
     * targetIndex is its new slot on the main track.
     */
    fun onMainClipMoved(clip: OutputMainVideoClipDescription, targetIndex: Int)

    fun onClipDuplicated(clipId: String)

    fun onOverlaysAdded(overlays: List<OverlayAssetInfo>)

    /**
     * `durationMicros` is the new clip's length, which the caller sets (a photo has none of its own).
     */
    fun onVideoReplaced(video: MediaFile.Media, clipId: String, durationMicros: Long)

    fun onVideoSelected(video: MediaFile.Media, clipId: String)

    /**
     * Takes the same position, scale and rotation as onTransformChanged, but carries an EditAction
     * in place of the isFinal flag.
     */
    fun onTransformCommitted(position: ScreenCoordinate, scale: Float, rotation: Float, action: EditAction)

    fun onExportRequested()

    /**
     * The list form of onClipDeleted, which also carries selectedClipId and the ActionTrigger of
     * the request.
     */
    fun onClipsDeleted(clipIds: List<String>, selectedClipId: String, trigger: ActionTrigger)

    fun onAudioAdded(audio: MediaFile.Audio)

    fun onAudioReplaced(audio: MediaFile.Audio, clipId: String)

    /** Opens focus mode on a new, empty caption. */
    fun addCaption()

    /** Opens the reorder sheet on the main track, the selected clip picked. */
    fun onReorderClicked()

    /** Opens the reverse dialog on the selected main-track clip's media. */
    fun onReverseClicked()

    fun onCaptionAdded(text: String, fontSize: Int)

    fun onCaptionChanged(text: String, fontSize: Int)

    fun onReverseFinished(reversedFilePath: String)

    fun onReverseCancelled()

    fun onActionInvoked(trigger: ActionTrigger)

    fun onClipPropertySelected(property: ClipProperty)

    fun onClipSplit(clipId: String)

    fun onTimelineItemSelected(item: TimelineItem)

    fun onTextEdited(clipId: String)

    fun onPlay()

    fun onMaskApplied(item: TimelineItem, maskType: MaskType)

    fun invertMask(item: TimelineItem)

    fun onItemMoved(clipId: String, index: Int)

    fun onEffectApplied(item: TimelineItem, effect: Effect)

    fun onTransformChanged(position: ScreenCoordinate, scale: Float, rotation: Float, isFinal: Boolean)

    fun onTransitionApplied(index: Int, transition: Transition?)

    fun onPause()

    fun onDismissed()

    fun onBackPressed()

    fun onOverlayDeleted(clipId: String)

    fun onAudioDeleted(clipId: String)

    fun onAudioExtracted(clipId: String)

    /**
     * The four corners are passed in clockwise order starting at top-left, all as ScreenCoordinate
     * like the transform position.
     */
    fun onCropChanged(
        topLeft: ScreenCoordinate,
        topRight: ScreenCoordinate,
        bottomRight: ScreenCoordinate,
        bottomLeft: ScreenCoordinate,
        isFinal: Boolean,
    )

    fun onColorAdjustmentChanged(clip: TimelineItem, adjustment: ColorAdjustment, value: Float, isFinal: Boolean)

    fun onFadeApplied(clip: TimelineItem, fadeType: FadeType)

    /**
     * position is an Int, unlike the Long millisecond positionMs that onVideoAdded takes.
     */
    fun onSeekTo(position: Int)

    fun onSaveRequested()

    fun onLayerChanged(clipId: String, layer: Int)
}
