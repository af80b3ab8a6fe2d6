/*
 * Decides which shortcut menu to show for the current timeline selection and keeps one cached menu
 * presenter per selection kind on the host view. bindState takes a ShortcutMenuManagerState and
 * looks up the selected clip by id in the timeline description. It wraps the clip in a
 * ShortcutMenuUIModel in which at most one per-kind state is non-null. The second step picks the
 * presenter for that kind, creating it and its view on first use. It then works out which items
 * are enabled and calls show at the state's anchor. The controller remembers the last anchor it
 * showed, so a repeated bind at the same anchor does not reopen the menu.
 */
package app.playback

import app.timeline.state.AnchorViewPosition
import app.flatbuffers.isInRange
import app.clip.AudioClipDescription
import app.clip.TimelineDescription2
import app.clip.VideoOutputDescription as VideoClipDescription
import app.timeline.ops.clipContainsTime
import app.timeline.ops.clipContainsTrimmedTime
import app.editor.action.EditAction
import app.editor.ui.CaptionChangeCallback
import app.editor.ui.EditingStartedCallback
import app.editor.ui.EditorView
import app.editor.ui.FinishActionCallback
import app.editor.ui.LayoutChangedCallback
import app.editor.ui.MarkerControlView
import app.editor.ui.OverlaysChangedCallback
import app.editor.ui.OverlaysReplacedCallback
import app.editor.ui.PauseActionCallback
import app.editor.ui.PlaybackControlView
import app.editor.ui.PlayheadMovedCallback
import app.editor.ui.PlayheadSeekedCallback
import app.editor.ui.PlayheadStoppedCallback
import app.editor.ui.ScrollByStepCallback
import app.editor.ui.ScrollCallback
import app.editor.ui.SelectionClearedCallback
import app.editor.ui.SelectionResetCallback
import app.editor.ui.SpeedControlView
import app.editor.ui.StopActionCallback
import app.editor.ui.TimelineView2
import app.editor.ui.TrackChangeCallback
import app.editor.ui.TrackChangedByStepCallback
import app.editor.ui.TrackChangedCallback
import app.editor.ui.TrackDroppedCallback
import app.editor.ui.TrackMovedByStepCallback
import app.editor.ui.TrackMovedCallback
import app.editor.ui.TracksChangedCallback
import app.editor.ui.TrimControlView
import app.editor.ui.VolumeControlView
import app.editor.ui.ZoomControlView
import app.editor.ui.ZoomInByStepCallback
import app.editor.ui.ZoomInCallback
import app.editor.ui.ZoomOutByStepCallback
import app.editor.ui.ZoomOutCallback
import app.editor.model.MediaType
import captionutils.containsTime
import app.editor.action2.Clip
import shortcut.ShortcutItem
import app.shortcut.state.AudioShortcutManagerState
import app.shortcut.state.BlankShortcutManagerState
import app.shortcut.state.CaptionShortcutManagerState
import app.shortcut.state.OverlayPhotoShortcutManagerState
import app.shortcut.state.OverlayVideoShortcutManagerState
import app.shortcut.state.PhotoShortcutManagerState
import app.shortcut.state.ShortcutMenuManagerState
import app.shortcut.state.ShortcutMenuUIModel
import app.shortcut.state.VideoShortcutManagerState
import timeline.TimelineUtils
import app.util.MathUtils
import shortcut.Alignment
import extensions.hasMatchingAfter
import extensions.hasMatchingBefore

/**
 * Holds the edit callbacks as public properties. Attaching a host hands the whole controller to
 * PlaybackActions, and bindState shows the menu that fits the selection. Set host before calling
 * bindState, because without a host bindState only stores the state.
 */
class OverlayController(
    val onDrag: (
        mediaMetadata: TimelineDescription2,
        trackIndex: Long,
        action: EditAction
    ) -> Unit,
    val onTap: (
        mediaMetadata: TimelineDescription2,
        action: EditAction
    ) -> Unit,
    val onDismiss: () -> Unit,
    val onShow: () -> Unit,
    val onMessage: (String) -> Unit
) {

    /**
     * The view that owns the menu presenters and whose context creates their views. Each
     * assignment of a non-null view gives it a fresh PlaybackActions listener. Assigning null only
     * clears the field.
     */
    var host: TimelineView2? = null
        set(value) {
            field = value
            // The menus report through the host's listener, which turns their edits into calls of
            // this controller's callbacks.
            value?.setListener(PlaybackActions(this))
        }
    /**
     * The latest state passed to bindState. It is written before any early return, so it stays
     * current even when no menu ends up shown, for example when there is no host or no anchor.
     */
    var state: ShortcutMenuManagerState? = null

    /** The anchor the menu was last shown at: renders that keep it (an edit from the menu) show no second menu. */
    private var shownAnchor: AnchorViewPosition? = null

    /**
     * Shows or refreshes the shortcut menu for state.selection. It returns without showing
     * anything when there is no host, no anchor, the same anchor as the last shown menu, or a
     * selection whose clip cannot be found with the expected type. If no branch below matches, the
     * call is also a no-op.
     */
    fun bindState(state: ShortcutMenuManagerState) {
        this@OverlayController.state = state
        // This check comes before shownAnchor is touched, so a bind that arrives before the host
        // is attached does not mark its anchor as shown.
        val host = this@OverlayController.host ?: return
        // Without an anchor no menu is shown
        val anchorViewPosition = state.anchorViewPosition ?: return run { shownAnchor = null }
        // Deduplication is by equality of AnchorViewPosition. A second bind with an equal anchor,
        // such as the re-render after an edit made from the menu, leaves the open menu as it is.
        if (anchorViewPosition == shownAnchor) return
        // The anchor is recorded before the clip lookups below. If a lookup then returns early, a
        // later bind with the same anchor also stops at the equality check above.
        shownAnchor = anchorViewPosition

        // Each branch fills exactly one of the seven per-kind fields and leaves the rest null. The
        // second when relies on this to choose a single presenter. Branches are tried in the order
        // written, and the first selection type that matches wins.
        val shortcutState = when {
            state.selection is Clip.VideoClip -> {
                val clipId = (state.selection as Clip.VideoClip).id
                // Video, image and blank selections all live on the single main video track. If
                // that track is absent, nothing is shown.
                val videoTrack = state.timelineDescription.videoTrack ?: return
                // Lookup is by id only. The type check on the next line rejects an id that now
                // refers to a clip of another media type.
                val videoClip = videoTrack.clips.find { it.id == clipId }

                // Both a missing clip and a type mismatch end the call without a menu. The same
                // holds in the image and blank branches, which check MediaType.IMAGE and
                // MediaType.BLANK.
                if (videoClip == null || videoClip.type != MediaType.VIDEO) {
                    return
                }
                ShortcutMenuUIModel(
                    photoShortcutManagerState = null,
                    videoShortcutManagerState = VideoShortcutManagerState(
                        trackDescription = videoTrack,
                        videoClip = videoClip,
                        playhead = state.playhead,
                        anchorViewPosition = anchorViewPosition
                    ),
                    captionShortcutManagerState = null,
                    audioShortcutManagerState = null,
                    overlayImageShortcutManagerState2 = null,
                    overlayVideoShortcutManagerState2 = null,
                    blankShortcutManagerState = null
                )
            }

            // Same lookup as the video branch, but the clip's type must be MediaType.IMAGE.
            state.selection is Clip.ImageClip -> {
                val clipId = (state.selection as Clip.ImageClip).id
                val videoTrack = state.timelineDescription.videoTrack ?: return
                val photoClip = videoTrack.clips.find { it.id == clipId }
                if (photoClip == null || photoClip.type != MediaType.IMAGE) {
                    return
                }
                ShortcutMenuUIModel(
                    photoShortcutManagerState = PhotoShortcutManagerState(
                        trackDescription = videoTrack,
                        photoClip = photoClip,
                        playhead = state.playhead,
                        anchorViewPosition = anchorViewPosition
                    ),
                    videoShortcutManagerState = null,
                    captionShortcutManagerState = null,
                    audioShortcutManagerState = null,
                    overlayImageShortcutManagerState2 = null,
                    overlayVideoShortcutManagerState2 = null,
                    blankShortcutManagerState = null
                )

            }

            // Same lookup again, requiring MediaType.BLANK. The state keeps the whole track so
            // that clip counts can gate reorder and delete.
            state.selection is Clip.BlankClip -> {
                val clipId = (state.selection as Clip.BlankClip).id
                val videoTrack = state.timelineDescription.videoTrack ?: return
                val blankClip = videoTrack.clips.find { it.id == clipId }
                if (blankClip == null || blankClip.type != MediaType.BLANK) {
                    return
                }
                ShortcutMenuUIModel(
                    photoShortcutManagerState = null,
                    videoShortcutManagerState = null,
                    captionShortcutManagerState = null,
                    audioShortcutManagerState = null,
                    overlayImageShortcutManagerState2 = null,
                    overlayVideoShortcutManagerState2 = null,
                    blankShortcutManagerState = BlankShortcutManagerState(
                        trackDescription = videoTrack,
                        blankClip = blankClip,
                        playhead = state.playhead,
                        anchorViewPosition = anchorViewPosition
                    )
                )
            }

            // Audio clips can sit on any of several audio tracks. The track is found as the first
            // one holding a clip with the selected id.
            state.selection is Clip.AudioClip -> {
                val clipId = (state.selection as Clip.AudioClip).id
                val audioTrack = state.timelineDescription.audioTracks.find { it.clips.any { it.id == clipId } }
                // Only an InputAudioClipDescriptionImpl yields a clip. Its inner clip's
                // outputDescription is what the menu reads. Any other subtype becomes null through
                // the safe cast, and the call returns.
                val audioClip = (audioTrack?.clips?.find { it.id == clipId } as? AudioClipDescription.InputAudioClipDescriptionImpl)?.clip?.outputDescription
                if (audioTrack == null || audioClip == null) {
                    return
                }
                // The audio state carries every audio track plus the timeline duration. The
                // duplicate check below needs that duration.
                ShortcutMenuUIModel(
                    photoShortcutManagerState = null,
                    videoShortcutManagerState = null,
                    captionShortcutManagerState = null,
                    audioShortcutManagerState = AudioShortcutManagerState(
                        trackDescription = state.timelineDescription.audioTracks,
                        audioTrack = audioTrack,
                        audioClip = audioClip,
                        playhead = state.playhead,
                        timelineDurationMicros = state.timelineDurationMicros,
                        anchorViewPosition = anchorViewPosition
                    ),
                    overlayImageShortcutManagerState2 = null,
                    overlayVideoShortcutManagerState2 = null,
                    blankShortcutManagerState = null
                )
            }

            // Captions are looked up among the overlays by position. An index of -1 means the id
            // is no longer present, and no menu is shown.
            state.selection is Clip.Caption -> {
                val clipId = (state.selection as Clip.Caption).id
                val overlays = state.timelineDescription.overlays
                val targetIndex = overlays.indexOfFirst { it.id == clipId }
                if (targetIndex == -1) {
                    return
                }
                // The caption state keeps the overlay list and the index rather than the clip. The
                // arrange checks below compare neighbours by that index.
                ShortcutMenuUIModel(
                    photoShortcutManagerState = null,
                    videoShortcutManagerState = null,
                    captionShortcutManagerState = CaptionShortcutManagerState(
                        overlayList = overlays,
                        selectedCaptionIndex = targetIndex,
                        playhead = state.playhead,
                        anchorViewPosition = anchorViewPosition
                    ),
                    audioShortcutManagerState = null,
                    overlayImageShortcutManagerState2 = null,
                    overlayVideoShortcutManagerState2 = null,
                    blankShortcutManagerState = null
                )
            }

            // find and indexOf agree here. When find yields null, indexOf returns -1 and the first
            // condition below rejects the selection.
            state.selection is Clip.OverlayImageClip -> {
                val clipId = (state.selection as Clip.OverlayImageClip).id
                val overlays = state.timelineDescription.overlays
                val overlayClip = overlays.find { it.id == clipId }
                val overlayIndex = overlays.indexOf(overlayClip)
                // The overlay must be a VideoClipDescription, the alias for
                // VideoOutputDescription, whose type is IMAGE. A caption overlay with the same id
                // fails the is-check.
                if (overlayIndex < 0 || overlayClip !is VideoClipDescription || overlayClip.type != MediaType.IMAGE) {
                    return
                }
                ShortcutMenuUIModel(
                    photoShortcutManagerState = null,
                    videoShortcutManagerState = null,
                    captionShortcutManagerState = null,
                    audioShortcutManagerState = null,
                    overlayImageShortcutManagerState2 = OverlayPhotoShortcutManagerState(
                        overlayList = overlays,
                        selectedOverlayIndex = overlayIndex,
                        overlayClip = overlayClip,
                        playhead = state.playhead,
                        anchorViewPosition = anchorViewPosition
                    ),
                    overlayVideoShortcutManagerState2 = null,
                    blankShortcutManagerState = null
                )
            }

            // Mirrors the image overlay branch, except that the type must be MediaType.VIDEO.
            state.selection is Clip.OverlayVideoClip -> {
                val clipId = (state.selection as Clip.OverlayVideoClip).id
                val overlays = state.timelineDescription.overlays
                val overlayClip = overlays.find { it.id == clipId }
                val overlayIndex = overlays.indexOf(overlayClip)
                if (overlayIndex < 0 || overlayClip !is VideoClipDescription || overlayClip.type != MediaType.VIDEO) {
                    return
                }
                ShortcutMenuUIModel(
                    photoShortcutManagerState = null,
                    videoShortcutManagerState = null,
                    captionShortcutManagerState = null,
                    audioShortcutManagerState = null,
                    overlayImageShortcutManagerState2 = null,
                    overlayVideoShortcutManagerState2 = OverlayVideoShortcutManagerState(
                        overlayList = overlays,
                        selectedOverlayIndex = overlayIndex,
                        overlayClip = overlayClip,
                        playhead = state.playhead,
                        anchorViewPosition = anchorViewPosition
                    ),
                    blankShortcutManagerState = null
                )
            }

            else -> {
                // Any other selection, including none, gives a model with every field null. The
                // when below then matches no branch, and the call shows nothing.
                val overlays = ShortcutMenuUIModel(
                    photoShortcutManagerState = null,
                    videoShortcutManagerState = null,
                    captionShortcutManagerState = null,
                    audioShortcutManagerState = null,
                    overlayImageShortcutManagerState2 = null,
                    overlayVideoShortcutManagerState2 = null,
                    blankShortcutManagerState = null
                )
                overlays
            }

        }

        // Photo Selected
        when {
            // The first non-null field decides the menu. Because the model above has at most one,
            // the order of these branches never changes the outcome.
            shortcutState.photoShortcutManagerState != null -> {
                // The photo presenter is cached on host.rulerPresenter. On first use a
                // SpeedControlView and a ChapterSeekState are built, and every later photo
                // selection reuses them.
                val photoHost = host.rulerPresenter ?: run {
                    val view = SpeedControlView(host.context)
                    // Each request callback is constructed around the host. Menu actions therefore
                    // reach the host view rather than this controller.
                    ChapterSeekState(
                        onReorderRequested = TrackMovedCallback(host),
                        onOverlayRequested = TrackChangedCallback(host),
                        onSplitRequested = ZoomInCallback(host),
                        onDuplicateRequested = ZoomOutCallback(host),
                        onDeleteRequested = ScrollCallback(host)
                    ).also { newHost ->
                        newHost.handler = view
                        // The view reports taps through ChapterSeekActions, which wraps the
                        // presenter. The view and the presenter hold references to each other.
                        view.setListener(ChapterSeekActions(newHost))
                    }
                }
                // current is replaced before show. Actions taken from the menu then read the clip
                // and playhead of this bind, not of an earlier one.
                photoHost.current = shortcutState.photoShortcutManagerState
                // If the presenter has no handler view, the state is still stored but no menu is
                // shown.
                photoHost.handler?.apply {
                    // A clip whose asset is missing is treated as locked. Every action that needs
                    // the media is disabled for it.
                    val locked = shortcutState.photoShortcutManagerState.photoClip.asset.isMissing
                    // The arrow uses TOP_LEFT when clipContainsTime reports the playhead inside
                    // the clip, and TOP_CENTER otherwise.
                    val arrowPosition =
                        if (shortcutState.photoShortcutManagerState.photoClip.clipContainsTime(
                                shortcutState.photoShortcutManagerState.playhead
                            )
                        ) Alignment.TOP_LEFT else Alignment.TOP_CENTER
                    // Splitting uses clipContainsTrimmedTime, a separate check from the one that
                    // places the arrow. A playhead can therefore set the arrow to TOP_LEFT while
                    // Split stays disabled.
                    val canSplit = !locked
                            && shortcutState.photoShortcutManagerState.photoClip.clipContainsTrimmedTime(
                        shortcutState.photoShortcutManagerState.playhead
                    )
                    // Overlay, delete and reorder all need at least two clips on the track. With a
                    // single clip, all three are off, and Duplicate is on unless the asset is
                    // missing.
                    val canOverlay = !locked && shortcutState.photoShortcutManagerState.trackDescription.clips.size > 1
                    val canDuplicate = !locked
                    // Delete and reorder ignore locked, so a clip with a missing asset can still
                    // be removed or moved.
                    val canDelete = shortcutState.photoShortcutManagerState.trackDescription.clips.size > 1
                    val canReorder = shortcutState.photoShortcutManagerState.trackDescription.clips.size > 1
                    val currentPosition = shortcutState.photoShortcutManagerState.anchorViewPosition
                    // Items are passed in display order after the anchor and arrow alignment. Each
                    // one carries its own enabled flag.
                    show(
                        currentPosition,
                        arrowPosition,
                        ShortcutItem.Reorder(
                            isEnabled = canReorder
                        ),
                        ShortcutItem.Overlay(
                            isEnabled = canOverlay
                        ),
                        ShortcutItem.Split(
                            isEnabled = canSplit
                        ),
                        ShortcutItem.Duplicate(
                            isEnabled = canDuplicate
                        ),
                        ShortcutItem.Delete(
                            isEnabled = canDelete
                        )

                    )

                }
                // Writing the presenter back stores a newly built one. When the cached presenter
                // was reused, this assigns the same object.
                host.rulerPresenter = photoHost
            }
            // Video Selected
            shortcutState.videoShortcutManagerState != null -> {
                // The video presenter is cached on host.trackPresenter. It pairs an EditorView
                // with a TrimContext whose five step callbacks are all bound to the host.
                val videoHost = host.trackPresenter ?: run {
                    val view = EditorView(host.context)
                    TrimContext(
                        TrackMovedByStepCallback(host),
                        TrackChangedByStepCallback(host),
                        ZoomInByStepCallback(host),
                        ZoomOutByStepCallback(host),
                        ScrollByStepCallback(host)
                    ).also { newHost ->
                        newHost.player = view
                        view.setListener(TrimController(newHost))
                    }
                }
                // As with photos, the state is stored on the presenter before the menu opens, so
                // TrimController acts on this clip.
                videoHost.clipState = shortcutState.videoShortcutManagerState
                videoHost.player?.apply {
                    val locked = shortcutState.videoShortcutManagerState.videoClip.asset.isMissing
                    val arrowPosition =
                        if (shortcutState.videoShortcutManagerState.videoClip.clipContainsTime(
                                shortcutState.videoShortcutManagerState.playhead
                            )
                        ) Alignment.TOP_LEFT else Alignment.TOP_CENTER
                    // Mute is offered only when the asset is present. The rest of the gating
                    // matches the photo menu.
                    val canMute = !locked
                    val canSplit = !locked
                            && shortcutState.videoShortcutManagerState.videoClip.clipContainsTrimmedTime(
                        shortcutState.videoShortcutManagerState.playhead
                    )
                    val canOverlay = !locked && shortcutState.videoShortcutManagerState.trackDescription.clips.size > 1
                    val canDuplicate = !locked
                    val canDelete = shortcutState.videoShortcutManagerState.trackDescription.clips.size > 1
                    val canReorder = shortcutState.videoShortcutManagerState.trackDescription.clips.size > 1
                    val currentPosition = shortcutState.videoShortcutManagerState.anchorViewPosition
                    // A locked clip always shows as unmuted, whatever its audio settings say.
                    val isVideoMuted = shortcutState.videoShortcutManagerState.videoClip.audioSettings.isMuted && !locked
                    // The video menu is the photo menu with a Mute item in front.
                    show(
                        currentPosition,
                        arrowPosition,
                        ShortcutItem.Mute(
                            isEnabled = canMute,
                            isMuted = isVideoMuted
                        ),
                        ShortcutItem.Reorder(
                            isEnabled = canReorder
                        ),
                        ShortcutItem.Overlay(
                            isEnabled = canOverlay
                        ),
                        ShortcutItem.Split(
                            isEnabled = canSplit
                        ),
                        ShortcutItem.Duplicate(
                            isEnabled = canDuplicate
                        ),
                        ShortcutItem.Delete(
                            isEnabled = canDelete
                        )
                    )

                }
                // Stores or re-stores the video presenter for the next video selection.
                host.trackPresenter = videoHost
            }
            // Caption Selected
            shortcutState.captionShortcutManagerState != null -> {
                // Captions use host.overlayPresenter, which is a ZoomControlView driven through
                // AlbumActions. Its three request callbacks are bound to the host.
                val albumHost = host.overlayPresenter ?: run {
                    val view = ZoomControlView(host.context)
                    AlbumState(
                        onEditRequested = CaptionChangeCallback(host),
                        onTrimRequested = EditingStartedCallback(host),
                        onSplitRequested = PlayheadMovedCallback(host)
                    ).also { newHost ->
                        newHost.handler = view
                        view.setListener(AlbumActions(newHost))
                    }
                }
                albumHost.current = shortcutState.captionShortcutManagerState
                albumHost.handler?.apply {
                    // The arrow alignment comes from isInRange on the selected caption at the
                    // playhead. TOP_LEFT is used when it returns true.
                    val arrowPosition =
                        if (shortcutState.captionShortcutManagerState.selectedCaption.isInRange(
                                shortcutState.captionShortcutManagerState.playhead
                            )
                        ) Alignment.TOP_LEFT else Alignment.TOP_CENTER
                    // Split availability is delegated to containsTime with the playhead and
                    // 100000L.
                    val canSplit = shortcutState.captionShortcutManagerState.selectedCaption.containsTime(
                        shortcutState.captionShortcutManagerState.playhead,
                        100000L
                    )
                    // The result of hasMatchingBefore, computed from the selected index and the
                    // playhead, enables MoveDown.
                    val hasBefore = shortcutState.captionShortcutManagerState.overlayList.hasMatchingBefore(
                        shortcutState.captionShortcutManagerState.selectedCaptionIndex,
                        shortcutState.captionShortcutManagerState.playhead
                    )
                    // The result of hasMatchingAfter enables MoveUp. Up pairs with after and down
                    // with before.
                    val hasAfter = shortcutState.captionShortcutManagerState.overlayList.hasMatchingAfter(
                        shortcutState.captionShortcutManagerState.selectedCaptionIndex,
                        shortcutState.captionShortcutManagerState.playhead
                    )
                    val currentPosition = shortcutState.captionShortcutManagerState.anchorViewPosition
                    // For captions, Arrange is always enabled even when neither move is possible.
                    // Edit, Duplicate and Delete are always enabled, since captions have no asset
                    // to lose.
                    show(
                        currentPosition,
                        arrowPosition,
                        ShortcutItem.EditTextItem,
                        ShortcutItem.Arrange(
                            true,
                            listOf(ShortcutItem.MoveUp(hasAfter), ShortcutItem.MoveDown(hasBefore))
                        ),
                        ShortcutItem.Split(
                            isEnabled = canSplit
                        ),
                        ShortcutItem.Duplicate(
                            isEnabled = true
                        ),
                        ShortcutItem.Delete(
                            isEnabled = true
                        )
                    )
                }
                host.overlayPresenter = albumHost
            }
            // Audio Selected
            shortcutState.audioShortcutManagerState != null -> {
                // Audio uses host.cursorPresenter, which is a PlaybackControlView with a
                // PlaylistState holding two host-bound callbacks.
                val playlistHost = host.cursorPresenter ?: run {
                    val view = PlaybackControlView(host.context)
                    PlaylistState(
                        loopState = TracksChangedCallback(host),
                        shuffleState = LayoutChangedCallback(host)
                    ).also { newHost ->
                        newHost.handler = view
                        view.setListener(PlaylistActions(newHost))
                    }
                }
                playlistHost.current = shortcutState.audioShortcutManagerState
                playlistHost.handler?.apply {
                    // a duplicate has to end at least 100 ms before the end of the timeline
                    val latestEndMicros = shortcutState.audioShortcutManagerState.timelineDurationMicros - 100000L
                    val audioClip = shortcutState.audioShortcutManagerState.audioClip
                    // The clip spans inPointMicros to inPointMicros + durationOnTimelineMicros.
                    // For example, in-point 2,000,000 with duration 3,000,000 gives a range ending
                    // at 5,000,000. The fourth argument is passed as false.
                    val arrowPosition =
                        if (MathUtils.isInRange(
                                shortcutState.audioShortcutManagerState.playhead,
                                audioClip.inPointMicros,
                                audioClip.durationOnTimelineMicros + audioClip.inPointMicros,
                                false
                            )
                        ) Alignment.TOP_LEFT else Alignment.TOP_CENTER
                    // Split uses TimelineUtils.isTimeInClip rather than the range above, and also
                    // requires the asset to be present.
                    val canSplit = TimelineUtils.isTimeInClip(
                        audioClip,
                        shortcutState.audioShortcutManagerState.playhead
                    ) && !audioClip.asset.isMissing
                    // For example, a timeline of 10,000,000 µs gives a limit of 9,900,000. A clip
                    // at 2,000,000 lasting 7,950,000 ends at 9,950,000, so Duplicate is off. The
                    // comparison is strict, so ending exactly at the limit also disables it.
                    val canDuplicate =
                        audioClip.durationOnTimelineMicros + audioClip.inPointMicros < latestEndMicros && !audioClip.asset.isMissing
                    // Audio has no track-size gating. Mute, split and duplicate depend only on the
                    // asset, while Delete is always enabled.
                    val canMute = !audioClip.asset.isMissing
                    val currentPosition = shortcutState.audioShortcutManagerState.anchorViewPosition
                    // audioSettings may be null, and a null value reads as unmuted. As with video,
                    // a missing asset always shows as unmuted.
                    val audioMuted = audioClip.audioSettings?.isMuted == true && !audioClip.asset.isMissing
                    show(
                        currentPosition,
                        arrowPosition,
                        ShortcutItem.Mute(
                            isEnabled = canMute,
                            isMuted = audioMuted
                        ),
                        ShortcutItem.Split(
                            isEnabled = canSplit
                        ),
                        ShortcutItem.Duplicate(
                            isEnabled = canDuplicate
                        ),
                        ShortcutItem.Delete(
                            isEnabled = true
                        )
                    )
                }
                // Stores or re-stores the audio presenter.
                host.cursorPresenter = playlistHost
            }

            // Photo Overlay Selected
            shortcutState.overlayImageShortcutManagerState2 != null -> {
                // Image overlays use host.selectionPresenter, which is a MarkerControlView and an
                // ArtistState created once and then reused.
                val artistHost = host.selectionPresenter ?: run {
                    val view = MarkerControlView(host.context)
                    ArtistState(
                        TrackChangeCallback(host),
                        TrackDroppedCallback(host),
                        FinishActionCallback(host)
                    ).also { newHost ->
                        newHost.handler = view
                        view.setListener(ArtistActions(newHost))
                    }
                }
                artistHost.current = shortcutState.overlayImageShortcutManagerState2
                artistHost.handler?.apply {
                    run {
                        // Locking follows the overlay clip's asset. A locked overlay can still be
                        // deleted and rearranged.
                        val locked = shortcutState.overlayImageShortcutManagerState2.overlayClip.asset.isMissing
                        val arrowPosition =
                            if (shortcutState.overlayImageShortcutManagerState2.overlayClip.isInRange(
                                    shortcutState.overlayImageShortcutManagerState2.playhead
                                )
                            ) Alignment.TOP_LEFT else Alignment.TOP_CENTER
                        val canDuplicate = !locked
                        // Split needs an available asset and the playhead inside the overlay's
                        // trimmed time.
                        val canSplit = !locked && shortcutState.overlayImageShortcutManagerState2.overlayClip.clipContainsTrimmedTime(
                            shortcutState.overlayImageShortcutManagerState2.playhead
                        )
                        // Before and after matches are computed against the whole overlay list
                        // from the selected index. Captions in that list can take part.
                        val hasBefore = shortcutState.overlayImageShortcutManagerState2.overlayList.hasMatchingBefore(
                            shortcutState.overlayImageShortcutManagerState2.selectedOverlayIndex,
                            shortcutState.overlayImageShortcutManagerState2.playhead
                        )
                        val hasAfter = shortcutState.overlayImageShortcutManagerState2.overlayList.hasMatchingAfter(
                            shortcutState.overlayImageShortcutManagerState2.selectedOverlayIndex,
                            shortcutState.overlayImageShortcutManagerState2.playhead
                        )
                        val currentPosition =
                            shortcutState.overlayImageShortcutManagerState2.anchorViewPosition
                        // Unlike captions, Arrange is enabled only when at least one of MoveUp or
                        // MoveDown is.
                        show(
                            currentPosition,
                            arrowPosition,
                            ShortcutItem.ClipItem,
                            ShortcutItem.Arrange(
                                hasAfter || hasBefore,
                                listOf(ShortcutItem.MoveUp(hasAfter), ShortcutItem.MoveDown(hasBefore))
                            ),
                            ShortcutItem.Split(
                                isEnabled = canSplit
                            ),
                            ShortcutItem.Duplicate(
                                isEnabled = canDuplicate
                            ),
                            ShortcutItem.Delete(
                                isEnabled = true
                            )
                        )
                    }
                }
                // Stores or re-stores the image overlay presenter.
                host.selectionPresenter = artistHost
            }
            // Video Overlay Selected
            shortcutState.overlayVideoShortcutManagerState2 != null -> {
                // Video overlays use host.dragPresenter, which is a VolumeControlView and a
                // GenreState with three host-bound callbacks.
                val coverHost = host.dragPresenter ?: run {
                    val view = VolumeControlView(host.context)
                    GenreState(
                        onMuteRequested = OverlaysReplacedCallback(host),
                        onTrimRequested = SelectionResetCallback(host),
                        onSplitRequested = PlayheadSeekedCallback(host)
                    ).also { newHost ->
                        newHost.handler = view
                        view.setListener(GenreActions(newHost))
                    }
                }

                // The state is set before the handler check, so it is updated even when no view is
                // attached.
                coverHost.current = shortcutState.overlayVideoShortcutManagerState2

                coverHost.handler?.apply {
                    run {
                        val locked = shortcutState.overlayVideoShortcutManagerState2.overlayClip.asset.isMissing
                        val arrowPosition =
                            if (shortcutState.overlayVideoShortcutManagerState2.overlayClip.isInRange(
                                    shortcutState.overlayVideoShortcutManagerState2.playhead
                                )
                            ) Alignment.TOP_LEFT else Alignment.TOP_CENTER
                        val canDuplicate = !locked
                        val canSplit = !locked && shortcutState.overlayVideoShortcutManagerState2.overlayClip.clipContainsTrimmedTime(
                            shortcutState.overlayVideoShortcutManagerState2.playhead
                        )
                        val hasBefore = shortcutState.overlayVideoShortcutManagerState2.overlayList.hasMatchingBefore(
                            shortcutState.overlayVideoShortcutManagerState2.selectedOverlayIndex,
                            shortcutState.overlayVideoShortcutManagerState2.playhead
                        )
                        val hasAfter = shortcutState.overlayVideoShortcutManagerState2.overlayList.hasMatchingAfter(
                            shortcutState.overlayVideoShortcutManagerState2.selectedOverlayIndex,
                            shortcutState.overlayVideoShortcutManagerState2.playhead
                        )
                        val currentPosition =
                            shortcutState.overlayVideoShortcutManagerState2.anchorViewPosition
                        // As with other video, mute shows as off whenever the asset is missing.
                        val isMuted =
                            shortcutState.overlayVideoShortcutManagerState2.overlayClip.audioSettings.isMuted && !locked
                        // This is the image overlay menu with a Mute item first. Mute is enabled
                        // only when the asset is present.
                        show(
                            currentPosition,
                            arrowPosition,
                            ShortcutItem.Mute(
                                isEnabled = !locked,
                                isMuted = isMuted
                            ),
                            ShortcutItem.ClipItem,
                            ShortcutItem.Arrange(
                                hasAfter || hasBefore,
                                listOf(ShortcutItem.MoveUp(hasAfter), ShortcutItem.MoveDown(hasBefore))
                            ),
                            ShortcutItem.Split(
                                isEnabled = canSplit
                            ),
                            ShortcutItem.Duplicate(
                                isEnabled = canDuplicate
                            ),
                            ShortcutItem.Delete(
                                isEnabled = true
                            )
                        )
                    }
                }
                // Stores or re-stores the video overlay presenter.
                host.dragPresenter = coverHost
            }
            // Blank Selected
            shortcutState.blankShortcutManagerState != null -> {
                // Blank clips use host.snapPresenter, which is a TrimControlView and a SeekState.
                // Its five callbacks, named and positional, are all bound to the host.
                val snapHost = host.snapPresenter ?: run {
                    val view = TrimControlView(host.context)
                    SeekState(
                        onDeleteRequested = TrackMovedCallback(host),
                        onEditRequested = TrackChangedCallback(host),
                        onSplitRequested = ScrollCallback(host),
                        PauseActionCallback(host),
                        StopActionCallback(host)
                    ).also { newHost ->
                        newHost.handler = view
                        view.setListener(SeekActions(newHost))
                    }
                }
                snapHost.current = shortcutState.blankShortcutManagerState
                snapHost.handler?.apply {
                    // A blank clip is also checked for a missing asset. That result gates only
                    // split and duplicate.
                    val locked = shortcutState.blankShortcutManagerState.blankClip.asset.isMissing
                    val arrowPosition =
                        if (shortcutState.blankShortcutManagerState.blankClip.clipContainsTime(
                                shortcutState.blankShortcutManagerState.playhead
                            )
                        ) Alignment.TOP_LEFT else Alignment.TOP_CENTER
                    // As with main-track media, reorder and delete need at least two clips on the
                    // video track.
                    val canReorder =
                        shortcutState.blankShortcutManagerState.trackDescription.clips.size > 1
                    // Split needs the playhead inside the blank's trimmed time, as for photos and
                    // video.
                    val canSplit = !locked && shortcutState.blankShortcutManagerState.blankClip.clipContainsTrimmedTime(
                        shortcutState.blankShortcutManagerState.playhead
                    )
                    val canDuplicate = !locked
                    val canDelete =
                        shortcutState.blankShortcutManagerState.trackDescription.clips.size > 1
                    val currentPosition = shortcutState.blankShortcutManagerState.anchorViewPosition
                    // A blank clip's menu starts with ReplaceItem, which is always enabled, and
                    // offers no overlay or mute item.
                    show(
                        currentPosition,
                        arrowPosition,
                        ShortcutItem.ReplaceItem,
                        ShortcutItem.Reorder(
                            isEnabled = canReorder
                        ),
                        ShortcutItem.Split(
                            isEnabled = canSplit
                        ),
                        ShortcutItem.Duplicate(
                            isEnabled = canDuplicate
                        ),
                        ShortcutItem.Delete(
                            isEnabled = canDelete
                        )
                    )
                }
                // Stores or re-stores the blank presenter. Each of the seven kinds keeps its own
                // slot on the host.
                host.snapPresenter = snapHost
            }
        }
    }
}
