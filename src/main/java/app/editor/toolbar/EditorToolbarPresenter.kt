/*
 * Holds the editor toolbar's callbacks and current state, and turns an EditorToolbarManagerState
 * into one EditorToolbarUIModel with a slot for each toolbar kind. The selection is resolved
 * against the main video track, the overlay list or the audio tracks, depending on its Clip
 * subtype. Each slot is gated on a different subtype. While a voice recording state exists, every
 * slot except voiceRecordToolbarManagerState is null.
 */
package app.editor.toolbar

import app.clip.OutputCaptionDescription
import app.clip.OutputMainVideoClipDescription
import app.clip.VideoClipDescription
import app.clip.VisualOutputDescription
import app.clip.TimelineDescription2
import app.clip.TimelineItem
import app.clip.VideoClip

import app.editor.action.EditAction

import app.editor.action2.Clip
import app.editor.action2.ClipProperty

import app.editor.model.ColorAdjustment
import app.editor.model.Effect
import app.editor.model.FadeType
import app.editor.model.MaskType
import app.editor.model.ProjectPreferences
import app.editor.model.Transition

import app.clip.AudioTrackDescription
import app.clip.AudioTrackDescription2
import app.toolbar.AudioToolbarManagerState
import app.toolbar.BlankToolbarManagerState
import app.toolbar.CaptionToolbarManagerState
import app.toolbar.EditorToolbarManagerState
import app.toolbar.EditorToolbarUIModel
import app.toolbar.OverlayPhotoToolbarManagerState
import app.toolbar.OverlayVideoToolbarManagerState
import app.toolbar.PhotoToolbarManagerState
import app.toolbar.TransitionToolbarManagerState
import app.toolbar.VideoToolbarManagerState
import app.toolbar.VoiceRecordToolbarManagerState
import app.editor.model.MediaType

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent

class EditorToolbarPresenter(
    val onTrimChanged: (TimelineDescription2, Long, EditAction) -> Unit,
    val onItemAction: (TimelineDescription2, EditAction) -> Unit,
    val onSelect: (Clip?) -> Unit,
    val onValueChanged: (ProjectPreferences?) -> Unit,
    val onAddClicked: () -> Unit,
    val onRemoveClicked: () -> Unit,
    val onCopyClicked: () -> Unit,
    val onPasteClicked: () -> Unit,
    val onUndoClicked: () -> Unit,
    val onRedoClicked: () -> Unit,
    val onFontNameChanged: (String) -> Unit,
    val onDoneClicked: () -> Unit,
    val onTextChanged: (String) -> Unit,
    val onLabelChanged: (String) -> Unit,
    val onAnimationClicked: () -> Unit,
    val onFontPathChanged: (String) -> Unit,
    val onMaskClicked: () -> Unit,
    val onSizeChanged: (Int, Transition?) -> Unit,
    val onOpacityChanged: (Int) -> Unit,
    val onLayerChanged: (TimelineItem, Effect) -> Unit,
    val onSpeedChanged: (TimelineItem, Float, Boolean) -> Unit,
    val onFlipClicked: () -> Unit,
    val onRotateClicked: () -> Unit,
    val onCropClicked: () -> Unit,
    val onVolumeChanged: (TimelineItem, ColorAdjustment, Float, Boolean) -> Unit,
    val onClipChanged: (TimelineItem, FadeType) -> Unit,
    val onClipMoved: (Any, MaskType) -> Unit,
    val onClipSelected: (Any) -> Unit,
    val onTrackSelected: (OutputMainVideoClipDescription, Int) -> Unit,
    val onTitleChanged: (String) -> Unit,
    val onSelectItem: (ClipProperty) -> Unit,
    val onReorderClicked: () -> Unit,
    val onReverseClicked: () -> Unit,
    val onBlankClicked: () -> Unit,
) {
    // toolbar and state start as null and are set from outside; EditorToolbarAdapter's timeline
    // handlers do nothing while state is null.
    var toolbar: EditorToolbarComponent? = null

    var state: EditorToolbarManagerState? = null

    /**
     * Builds the model EditorToolbarComponent.renderModel shows: a voice recording in progress
     * wins, then the toolbar of the selected main-track clip or transition. Main-track clips are
     * read from the engine timeline's output description and must match the selection's kind.
     * A caption or overlay is read from its engine clip's output description, an audio clip from
     * its track's; every toolbar stays null without a selection (the action toolbar is shown).
     */
    fun buildUiModel(state: EditorToolbarManagerState): EditorToolbarUIModel {
        val selection = state.selection
        // Only an InputTimelineDescriptionImpl yields a track. For any other timeline the track is
        // null, which leaves the photo, video, blank and transition slots null.
        val track = (state.timelineDescription as? TimelineDescription2.InputTimelineDescriptionImpl)
            ?.timeline?.getVideoClips()?.getVideoTimeline()
        // With no selection, selection?.id is null, so no clip is found unless a clip's own id is
        // null.
        val clip = track?.clips?.find { it.id == selection?.id }
        val voice = state.voiceRecordState?.let { VoiceRecordToolbarManagerState(it) }
        // The engine clip's media type and the selection's Clip subtype must both match. For
        // example, a VIDEO clip gives null for ofType(MediaType.IMAGE) even when the selection is
        // an ImageClip.
        fun ofType(type: MediaType) = clip?.takeIf { voice == null && it.type == type }
        // The engine's output descriptions of the overlays, as the timeline's sections read them.
        val overlays by lazy {
            // Being lazy, this list is built at most once and only when a caption or overlay slot
            // needs it; other selections never build it.
            state.timelineDescription.overlays.mapNotNull {
                val engineClip = (it as? app.clip.CaptionDescription.InputCaptionDescriptionImpl)?.caption
                    ?: (it as? app.clip.OverlayVideoClipDescription.InputOverlayVideoClipDescriptionImpl)?.clip
                // An entry that is already a VisualOutputDescription is used as is. Otherwise its
                // engine clip's keyframes are used, and entries with neither are dropped by
                // mapNotNull, which shifts the indexes of the entries after them.
                it as? VisualOutputDescription ?: (engineClip as? app.editor.model.Keyframed)?.keyframes
            }
        }
        // Gives null while recording or when no overlay has the selection's id, and those two
        // cases leave both overlay slots null.
        fun overlayIndex() = overlays.indexOfFirst { it.id == selection?.id }.takeIf { voice == null && it >= 0 }
        // A matching overlay that is not a VideoClipDescription gives null, and its overlay slot
        // stays null.
        fun selectedOverlay(index: Int) = overlays[index] as? VideoClipDescription
        // The photo, video and blank slots get the whole main track plus the matched clip. The
        // transition slot gets the track and the index of the clip whose id equals the
        // selection's, and it stays null when that index is -1.
        return EditorToolbarUIModel(
            photoToolbarManagerState = ofType(MediaType.IMAGE)?.takeIf { selection is Clip.ImageClip }?.let { c ->
                track?.let { PhotoToolbarManagerState(it, c, state.playhead, state.projectPreferences, state.selectedToolbarItemType) }
            },
            voiceRecordToolbarManagerState = voice,
            videoToolbarManagerState = ofType(MediaType.VIDEO)?.takeIf { selection is Clip.VideoClip }?.let { c ->
                track?.let { VideoToolbarManagerState(it, c, state.playhead, state.projectPreferences, state.selectedToolbarItemType) }
            },
            captionToolbarManagerState = (selection as? Clip.Caption)?.takeIf { voice == null }?.let { caption ->
                val index = overlays.indexOfFirst { it.id == caption.id && it is OutputCaptionDescription }
                (overlays.getOrNull(index) as? OutputCaptionDescription)?.let {
                    // The index must match both the id and the OutputCaptionDescription type. An
                    // index of -1 makes getOrNull return null and leaves the caption slot null.
                    // The state gets the full overlay list with this index.
                    CaptionToolbarManagerState(overlays, index, it, state.playhead, state.fonts, state.projectPreferences, state.selectedToolbarItemType)
                }
            },
            audioToolbarManagerState = (selection as? Clip.AudioClip)?.takeIf { voice == null }?.let { audio ->
                // The audio tracks' output descriptions, as the audio toolbar's edits take them.
                val tracks = state.timelineDescription.audioTracks.mapNotNull {
                    (it as? AudioTrackDescription.InputAudioTrackDescriptionImpl<*>)?.track?.let(AudioTrackDescription2::OutputAudioTrackDescriptionImpl)
                }
                // Audio tracks that are not an InputAudioTrackDescriptionImpl are dropped. The
                // first track that holds a clip with the selected id wins, and if no track holds
                // it the audio slot is null.
                tracks.firstNotNullOfOrNull { t -> t.clips.find { it.id == audio.id }?.let { t to it } }?.let { (track, clip) ->
                    AudioToolbarManagerState(tracks, track, clip, state.playhead, state.timelineDurationMicros, state.selectedToolbarItemType)
                }
            },
            transitionToolbarManagerState = track?.takeIf { voice == null && selection is Clip.VideoClipTransition }
                ?.let { t -> t.clips.indexOfFirst { it.id == selection?.id }.takeIf { it >= 0 }?.let { TransitionToolbarManagerState(t, it) } },
            overlayPhotoToolbarManagerState = (selection as? Clip.OverlayImageClip)?.let { overlayIndex() }?.let { index ->
                selectedOverlay(index)?.let { OverlayPhotoToolbarManagerState(overlays, index, it, state.playhead, state.selectedToolbarItemType) }
            },
            overlayVideoToolbarManagerState = (selection as? Clip.OverlayVideoClip)?.let { overlayIndex() }?.let { index ->
                selectedOverlay(index)?.let { OverlayVideoToolbarManagerState(overlays, index, it, state.playhead, state.selectedToolbarItemType) }
            },
            blankToolbarManagerState = ofType(MediaType.BLANK)?.takeIf { selection is Clip.BlankClip }?.let { c ->
                track?.let { BlankToolbarManagerState(it, c, state.playhead, state.projectPreferences, state.selectedToolbarItemType) }
            },
        )
    }
}
