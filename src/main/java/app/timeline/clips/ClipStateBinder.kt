/*
 * Turns each ClipContainerManagerState snapshot into a ClipContainerUIModel and hands it to the
 * attached ClipContainerView. submitState drops a state equal to the previous one and records it.
 * When no container is attached it stops there, so that state is not drawn until a different one
 * arrives. From the item list it builds a render state for each non-transition item and, when
 * transition descriptions exist, a transition view state for the gap after each item except the
 * last. It also works out the time range of the current selection, which feeds the
 * return-to-selection state.
 */
package app.timeline.clips

import app.clip.Identifiable
import app.clip.AudioClipDescription2
import app.clip.OutputCaptionDescription
import app.clip.VideoClip
import app.clip.VideoTransitionDescription
import app.clip.TimelineItem
import app.editor.action.EditAction
import app.editor.action2.Clip
import app.editor.model.Transition
import app.range.LongRange
import app.timeline.state.AnchorViewPosition
import app.timeline.state.ClipRenderState
import app.timeline.state.ClipContainerManagerState
import app.timeline.state.ClipContainerUIModel
import app.timeline.state.ReturnToSelectionManagerState
import app.timeline.state.TransitionViewManagerState
import app.transition.TransitionType
import com.dormevan.splice.common.ui.timeline.ui.ClipContainerView
import effect.Direction
import effect.EffectColor
import effect.Rotation

/**
 * Keeps the view to draw into and the last submitted state between calls; the constructor takes
 * callbacks for clip edits, moves, track taps, drags, transition selection and seek requests.
 */
class ClipStateBinder(
    val onClipsChanged: (List<Identifiable>, EditAction) -> Unit,
    val onClipsMoved: (List<Identifiable>, Long, EditAction) -> Unit,
    val onTrackTapped: (Clip?) -> Unit,
    val onDragStarted: () -> Unit,
    val onDragEnded: () -> Unit,
    val onTransitionSelected: ((AnchorViewPosition) -> Unit)?,
    val onSeekRequested: ((Long) -> Unit)?,
) {
    /**
     * While this is null, submitState still records incoming states but renders nothing.
     */
    var clipContainer: ClipContainerView? = null
    /**
     * Compared by equality to skip repeats; it is assigned before the container check, so a state
     * that arrives with no container attached counts as seen.
     */
    var lastState: ClipContainerManagerState? = null

    fun submitState(state: ClipContainerManagerState) {
        if (state == lastState) return
        lastState = state
        val container = clipContainer ?: return

        // Indices are taken over the full list, transition items included, so an index kept after
        // filtering still addresses both clipDescriptions and transitionDescriptions.
        val indexedClips = state.clipDescriptions.withIndex()
        val clipsWithoutTransitions = indexedClips
            .filterNot { isTransition(it.value) }
        val viewStates = clipsWithoutTransitions.map { indexed ->
            val selection = state.selection
            val isSelected = selection is Clip.VideoClipTransition && selection.id == indexed.value.id
            val clip = indexed.value
            // Each render state gets its own LongRange copy of the rendered time range.
            val renderedRange = LongRange(state.renderedTimeRange.first, state.renderedTimeRange.last)
            // Video clips with transition descriptions are on the main track; any other clip type throws.
            when {
                // A main-track video clip at index i gets the transition before it from index i -
                // 1 and the one after it from index i; for example, the clip at index 2 reads
                // transitions 1 and 2.
                clip is VideoClip && state.transitionDescriptions != null -> ClipRenderState.VideoState(clip, state.transitionDescriptions[indexed.index - 1], state.transitionDescriptions[indexed.index], state.zoomLevel, renderedRange, selection, state.interaction, state.forceDarkenClips)
                // With no transition descriptions in the state, a video clip is rendered as an
                // overlay clip instead.
                clip is VideoClip -> ClipRenderState.OverlayVideoState(clip, state.zoomLevel, renderedRange, selection, state.interaction, state.forceDarkenClips)
                // Only audio states receive the double-selection flag.
                clip is AudioClipDescription2 -> ClipRenderState.AudioState(clip, state.zoomLevel, renderedRange, selection, state.interaction, state.forceDarkenClips, state.isDoubleSelected)
                // Caption states take no zoom level or rendered range.
                clip is OutputCaptionDescription -> ClipRenderState.CaptionState(clip, selection, state.interaction, state.forceDarkenClips)
                else -> throw RuntimeException("Unsupported clip type: ${clip.javaClass.simpleName}")
            }
        }

        // Null when the state has no transition descriptions; otherwise holds one entry per
        // non-transition item except the final item of the full list.
        val transitionStates = state.transitionDescriptions?.let { transitionDescriptions ->
            clipsWithoutTransitions.mapNotNull { indexed ->
                val clipIndex = indexed.index
                val clipDescription = indexed.value
                // The description at the clip's own index is the transition that follows the clip;
                // it may be null, which the fields below handle.
                val transitionDescription = transitionDescriptions[clipIndex]
                val selection = state.selection
                val isSelected = selection is Clip.VideoClipTransition && selection.id == clipDescription.id
                // The exiting side counts as selected when a video, image or blank clip selection
                // carries this clip's id.
                val isClipBefore = (selection is Clip.VideoClip || selection is Clip.ImageClip || selection is Clip.BlankClip) &&
                    selection?.id == clipDescription.id
                // The entering side compares the selection with the item at the next index of the
                // full list; past the end getOrNull yields null, which never equals a non-null id.
                val isClipAfter = (selection is Clip.VideoClip || selection is Clip.ImageClip || selection is Clip.BlankClip) &&
                    state.clipDescriptions.getOrNull(clipIndex + 1)?.id == selection?.id

                val isSelectable = indexed.value.let { desc ->
                    isTransition(desc) || isTransition(state.clipDescriptions.getOrNull(clipIndex + 1))
                }
                // The last item has no following gap, so it produces no transition view state.
                if (clipIndex == state.clipDescriptions.lastIndex) return@mapNotNull null

                // With no transition in the gap, the in point falls back to the exiting clip's end
                // and the duration and type stay null. The type `when` has no else branch, so as
                // an expression it must cover every Transition subtype. ColorFade, Push, Warp and
                // Wipe pick a variant by color or direction and send any value not listed to NONE,
                // while ScaleFade covers both rotations.
                TransitionViewManagerState(
                    exitingClipId = clipDescription.id,
                    isExitingClipSelected = isClipBefore,
                    isEnteringClipSelected = isClipAfter,
                    isSelected = isSelected,
                    renderedTimeRange = state.renderedTimeRange,
                    zoomLevel = state.zoomLevel,
                    inPointMicros = transitionDescription?.inPointMicros ?: clipDescription.endMicros,
                    durationMicros = transitionDescription?.durationOnTimelineMicros,
                    transition = transitionDescription?.type?.let { transition ->
                        when (transition) {
                            is Transition.Cut -> TransitionType.BLUR
                            is Transition.Fade -> TransitionType.BOUNCE
                            is Transition.Dissolve -> TransitionType.COLOR_DISTANCE
                            is Transition.ColorFade -> when (transition.color) {
                                EffectColor.WHITE -> TransitionType.COLOR_FADE_WHITE
                                EffectColor.BLACK -> TransitionType.COLOR_FADE_BLACK
                                else -> TransitionType.NONE
                            }
                            is Transition.Zoom -> TransitionType.CROSS_FADE
                            is Transition.Spin -> TransitionType.CROSS_ZOOM
                            is Transition.Flip -> TransitionType.DOOM_SCREEN
                            is Transition.Slide -> TransitionType.DREAMY
                            is Transition.Iris -> TransitionType.FLYEYE
                            is Transition.Blur -> TransitionType.GLITCH_DISPLACE
                            is Transition.Pixelate -> TransitionType.GLITCH_MEMORIES
                            is Transition.Shake -> TransitionType.GLITCH_WAVES
                            is Transition.Bounce -> TransitionType.INK
                            is Transition.Flash -> TransitionType.MORPH
                            is Transition.Glitch -> TransitionType.MOSAIC
                            is Transition.Reveal -> TransitionType.MULTIPLY
                            is Transition.Stretch -> TransitionType.PIXELIZE
                            is Transition.Push -> when (transition.direction) {
                                Direction.UP -> TransitionType.PUSH_UP
                                Direction.RIGHT -> TransitionType.PUSH_RIGHT
                                Direction.DOWN -> TransitionType.PUSH_DOWN
                                Direction.LEFT -> TransitionType.PUSH_LEFT
                                else -> TransitionType.NONE
                            }
                            is Transition.Tilt -> TransitionType.RANDOM_SQUARES
                            is Transition.Swirl -> TransitionType.RIPPLE
                            is Transition.ScaleFade -> when (transition.rotationDirection) {
                                Rotation.CLOCKWISE -> TransitionType.SCALE_FADE_CLOCKWISE
                                Rotation.COUNTERCLOCKWISE -> TransitionType.SCALE_FADE_COUNTERCLOCKWISE
                            }
                            is Transition.Bloom -> TransitionType.SLICE_SQUARES
                            is Transition.Twist -> TransitionType.SLICE_VERTICAL
                            is Transition.Squeeze -> TransitionType.SQUEEZE
                            is Transition.Ripple -> TransitionType.STEREO_VIEWER
                            is Transition.Warp -> when (transition.direction) {
                                Direction.UP -> TransitionType.WARP_UP
                                Direction.RIGHT -> TransitionType.WARP_RIGHT
                                Direction.DOWN -> TransitionType.WARP_DOWN
                                Direction.LEFT -> TransitionType.WARP_LEFT
                                else -> TransitionType.NONE
                            }
                            is Transition.Shutter -> TransitionType.WINDOW_BLINDS
                            is Transition.Wipe -> when (transition.direction) {
                                Direction.UP -> TransitionType.WIPE_UP
                                Direction.RIGHT -> TransitionType.WIPE_RIGHT
                                Direction.DOWN -> TransitionType.WIPE_DOWN
                                Direction.LEFT -> TransitionType.WIPE_LEFT
                                else -> TransitionType.NONE
                            }
                            is Transition.Smear -> TransitionType.ZOOM
                        }
                    },
                    isClipMissing = (clipDescription as? VideoClip)?.transform?.isMissing == true,
                )
            }
        }

        // A selected transition maps to its in-to-end range, or to an empty range at the exiting
        // clip's end if the gap has none; for a clip ending at 5_000_000 that gives
        // 5_000_000..5_000_000. Any other selection maps to that item's in-to-end range. An id not
        // found in the list gives null.
        val selectedRange = when (val selection = state.selection) {
            is Clip.VideoClipTransition -> {
                // The search runs over indexedClips so that the matching index can be used to look
                // up the transition.
                indexedClips.find { it.value.id == selection.id }?.let { indexed ->
                    state.transitionDescriptions?.get(indexed.index)?.let { transition ->
                        LongRange(transition.inPointMicros, transition.endMicros)
                    } ?: LongRange(indexed.value.endMicros, indexed.value.endMicros)
                }
            }
            null -> null
            else -> state.clipDescriptions.find { it.id == selection.id }?.let { description ->
                LongRange(description.inPointMicros, description.endMicros)
            }
        }

        // Everything the view draws comes from this single model, built fresh on every accepted
        // state.
        container.renderModel(
            ClipContainerUIModel(
                clipStates = viewStates,
                transitionStates = transitionStates,
                voiceRecordingClipState = state.voiceRecordingClipState,
                playheadMicros = state.playheadMicros,
                zoomLevel = state.zoomLevel,
                durationMicros = state.durationMicros,
                snappingData = state.snappingData,
                returnToSelectionState = ReturnToSelectionManagerState(
                    selectionRange = selectedRange,
                    visibleTimeRange = LongRange(state.visibleTimeRange.first, state.visibleTimeRange.last),
                ),
            )
        )
    }

    /**
     * True only for a VideoTransitionDescription; a null item gives false.
     */
    fun isTransition(clip: TimelineItem?): Boolean {
        return clip is VideoTransitionDescription
    }
}
