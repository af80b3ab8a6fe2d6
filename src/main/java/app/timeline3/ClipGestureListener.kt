/*
 * Turns move and trim gestures on a timeline item into edit actions. A gesture is set up through
 * the internal fields (clip, gestureType, gestureState, scale, timestampMicros, baseMicros,
 * dragOffset). Each updateClip call sums the drag, auto-scroll and snap offsets, passes them to
 * the TrimStrategy that matches the clip's type, and dispatches the result as a silent EditAction
 * through onEditDispatched. startAutoScroll runs a coroutine loop that grows the auto-scroll
 * offset and calls updateClip about every 10 ms; snapping is resolved only while no auto-scroll
 * job exists. finalize sends the final, non-silent action for the last computed clip and then
 * clears the per-gesture state.
 */
package app.timeline3

import app.clip.AudioClipDescription
import app.clip.AudioClipDescription2
import app.clip.CaptionDescription
import app.clip.Identifiable as ClipDescription
import app.clip.MainVideoClipDescription
import app.clip.VisualOutputDescription as OutputImageClipDescription
import app.clip.VideoClip
import app.clip.OverlayVideoClipDescription
import app.clip.TimelineItem
import app.editor.action.EditAction
import app.editor.model.MediaFile.AudioType
import app.editor.model.MediaType as DataType
import app.timeline.state.ClipEdge as TrimDirection
import gestures.ScrollDirection as AutoScrollDirection
import app.ui.handlers.EnabledSelectedFilter
import app.ui.handlers.ExcludeCurrentSnapFilter
import app.ui.handlers.MoveSnapTimestampMapper
import app.ui.handlers.SnappingResult
import app.ui.handlers.SnappingSession
import concurrency.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import snapping.SnappingData
import kotlin.math.abs

/**
 * Class that handles the timeline item interactions.
 * A silent edit action is dispatched while the clip is dragged or trimmed, and the final edit action is dispatched when the interaction ends.
 */
class ClipGestureListener(
    private val onEditDispatched: (trackId: String, clip: ClipDescription, timestamp: Long, action: EditAction) -> Unit,
    private val onSnap: () -> Unit,
    private val mediaCalculator: TrimStrategy,
    private val overlayCalculator: TrimStrategy,
    private val audioCalculator: TrimStrategy,
    internal val trackIndex: Int,
    dispatcherProvider: Dispatchers = GlobalContext.get().get()
) : KoinComponent {

    /**
     * Result of a TrimStrategy: the new clip description and the playhead shift in microseconds,
     * which dispatchUpdate adds to baseMicros together with the auto-scroll offset.
     */
    data class UpdateData(val updatedClipDescription: ClipDescription, val playheadDiffMicros: Long)

    /**
     * Grown by the auto-scroll loop; it is part of totalOffset and, truncated to Long, is also
     * added to the playhead shift.
     */
    private var autoScrollOffset: Double = 0.0
    /**
     * Running sum of the corrections returned by resolveSnap; through totalOffset it pulls the
     * clip onto the held snap point.
     */
    private var snapOffset: Double = 0.0
    /**
     * True when the last trim produced the same description as the one dispatched before it; the
     * auto-scroll loop stops on it.
     */
    private var isSnapping = false

    /**
     * Base (trimmed) time position at the beginning of the interaction
     */
    internal var baseMicros: Long = 0L

    /**
     * Current playhead position
     */
    var playheadMicros: Long = 0L
    private val coroutineScope = CoroutineScope(dispatcherProvider.main())
    /**
     * Non-null while auto-scroll runs, which makes updateClip skip snapping.
     */
    private var autoScrollJob: Job? = null
    internal var autoScrollDirection: AutoScrollDirection? = null
    internal var gestureType: GestureType? = null
    /**
     * updateClip passes this, not currentClip, to the TrimStrategy, so each call applies the whole
     * accumulated offset to the same starting description.
     */
    internal var clip: TimelineItem? = null
    /**
     * Last description computed by dispatchUpdate; finalize builds the final action from it.
     */
    private var currentClip: ClipDescription? = null
    internal var gestureState: SnappingSession? = null
    /**
     * Converts elapsed milliseconds into auto-scroll offset.
     */
    internal var scale: Double = 0.0
    /**
     * Passed to every TrimStrategy as its offset argument.
     */
    internal var timestampMicros: Long = 0L
    internal var lastDelta: Float? = null
    internal var dragOffset: Double = 0.0
    internal var pendingState: SnappingData = SnappingData(emptyList(), 0L, 0L)

    fun finalize() {
        // Nothing is sent if no update happened since the last reset or if no action matches the
        // clip.
        currentClip?.let {
            createAction(gestureType, it)?.also { silentEditAction ->
                onEditDispatched(it.id, it, playheadMicros, silentEditAction)
            }
        }
        // The reset runs after the dispatch because createAction reads gestureType; isSnapping,
        // scale, timestampMicros, playheadMicros and pendingState keep their values.
        stopAutoScroll()
        lastDelta = null
        autoScrollOffset = 0.0
        dragOffset = 0.0
        snapOffset = 0.0
        clip = null
        currentClip = null
        gestureType = null
        baseMicros = 0L
        gestureState = null
    }

    /**
     * When called from inside the auto-scroll loop, the cancelled job ends at its next delay.
     */
    fun stopAutoScroll() {
        autoScrollJob?.cancel()
        autoScrollJob = null
        autoScrollDirection = null
    }

    /**
     * Create the actions according to the media type and gesture type.
     */
    private fun createAction(gestureType: GestureType?, clip: ClipDescription): EditAction? {
        // A null gestureType gives no action, so dispatchUpdate returns false and finalize sends
        // nothing.
        return when (gestureType) {
            null -> null
            GestureType.MOVE -> createMoveAction(clip)
            GestureType.TRIM_IN -> createTrimAction(GestureType.TRIM_IN, clip)
            GestureType.TRIM_OUT -> createTrimAction(GestureType.TRIM_OUT, clip)
        }
    }

    /**
     * Only audio, caption and overlay video or image clips have move actions; any other clip, a
     * main video clip included, gets null.
     */
    private fun createMoveAction(clip: ClipDescription) = when (clip) {
        is AudioClipDescription -> {
            // Audio types other than EXTRACTED and RECORDED are all treated as music.
            when (clip.asset.audioType) {
                AudioType.EXTRACTED -> EditAction.ExtractedAudioMoved(clip.id)
                AudioType.RECORDED -> EditAction.VoiceRecordingMoved(clip.id)
                else -> EditAction.MusicMoved(clip.id)
            }
        }
        is CaptionDescription -> EditAction.CaptionMoved(clip.id)
        is OverlayVideoClipDescription -> {
            when (clip.type) {
                DataType.VIDEO -> EditAction.OverlayVideoMoved(clip.id)
                DataType.IMAGE -> EditAction.OverlayPhotoMoved(clip.id)
                else -> null
            }
        }
        else -> null
    }

    private fun createTrimAction(gestureType: GestureType, clip: ClipDescription): EditAction? {
        // Any gesture other than TRIM_IN maps to END; createAction calls this only for the two
        // trim gestures.
        val direction = when (gestureType) {
            GestureType.TRIM_IN -> TrimDirection.START
            else -> TrimDirection.END
        }
        return when (clip) {
            is MainVideoClipDescription -> {
                when (clip.type) {
                    DataType.VIDEO -> EditAction.VideoTrimmed(
                        direction,
                        clip.id
                    )
                    DataType.IMAGE -> EditAction.PhotoTrimmed(
                        direction,
                        clip.id
                    )
                    // Blank clips map to BlankTrimmed both as main clips and as overlays.
                    DataType.BLANK -> EditAction.BlankTrimmed(
                        direction,
                        clip.id
                    )
                    else -> null
                }
            }
            is OverlayVideoClipDescription -> {
                when (clip.type) {
                    DataType.VIDEO -> EditAction.OverlayVideoTrimmed(
                        direction,
                        clip.id
                    )
                    DataType.IMAGE -> EditAction.OverlayPhotoTrimmed(
                        direction,
                        clip.id
                    )
                    DataType.BLANK -> EditAction.BlankTrimmed(
                        direction,
                        clip.id
                    )
                    else -> null
                }
            }
            is AudioClipDescription -> {
                when (clip.asset.audioType) {
                    AudioType.EXTRACTED -> EditAction.ExtractedAudioTrimmed(direction, clip.id)
                    AudioType.RECORDED -> EditAction.VoiceRecordingTrimmed(
                        direction,
                        clip.id
                    )
                    else -> EditAction.MusicTrimmed(direction, clip.id)
                }
            }
            is CaptionDescription -> EditAction.CaptionTrimmed(direction, clip.id)
            else -> null
        }
    }

    /**
     * Example: a drag of 120.0, an auto-scroll of 30.0 and a snap of -20.0 give 130.0.
     */
    fun totalOffset() = dragOffset + autoScrollOffset + snapOffset

    fun startAutoScroll(autoScrollDirection: AutoScrollDirection) {
        // With a scale of zero or less, the scroll step would be zero or reversed, so auto-scroll
        // does not start.
        if (scale <= 0.0) return
        this.autoScrollDirection = autoScrollDirection
        val multiplier = when (autoScrollDirection) {
            AutoScrollDirection.Right -> 0.5f
            AutoScrollDirection.Left -> -0.5f
        }
        autoScrollJob =
            coroutineScope.launch {
                // The first tick measures from before the initial delay, so its step includes that
                // delay.
                val position = System.currentTimeMillis()
                delay(10L)
                var startPosition: Long = position
                while (true) {
                    // The previous update left the clip unchanged, so one last update is sent and
                    // the job stops itself.
                    if (isSnapping) {
                        updateClip()
                        stopAutoScroll()
                    } else {
                        val endPosition = System.currentTimeMillis()
                        // Example: scale 2.0, Right, and 12 ms since the last tick give 0.5 * 12 *
                        // 2.0 = 12.0.
                        val scroll = multiplier * (endPosition - startPosition) * scale
                        autoScrollOffset += scroll
                        updateClip()
                        startPosition = endPosition
                    }
                    delay(10L)
                }
            }
    }

    internal fun updateClip(): Boolean {
        // Without a gesture type, a start clip or a snapping session, nothing is computed and
        // false is returned.
        val gestureType = gestureType ?: return false
        val clipDescription = clip ?: return false
        val snappingState = gestureState ?: return false

        if (autoScrollJob == null) {
            // Only apply snapping, when auto scrolling is not active
            val (clockDiff, haptic) = snappingState.resolveSnap(totalOffset())
            // onSnap fires only when resolveSnap reports a newly found point, not while a snap is
            // being held.
            snapOffset += clockDiff
            if (haptic) {
                onSnap.invoke()
            }
        }

        // The first matching branch wins, so a clip that is both an AudioClipDescription2 and a
        // VideoClip goes to audioCalculator; a clip of none of these types returns false.
        val updatedData = when (clipDescription) {
            is AudioClipDescription2 ->
                audioCalculator.trim(
                    gestureType = gestureType,
                    clipDescription,
                    totalOffset(),
                    timestampMicros
                )
            is VideoClip -> {
                overlayCalculator.trim(
                    gestureType = gestureType,
                    clipDescription,
                    totalOffset(),
                    timestampMicros
                )
            }
            is OutputImageClipDescription -> {
                mediaCalculator.trim(
                    gestureType = gestureType,
                    clipDescription,
                    totalOffset(),
                    timestampMicros
                )
            }
            else -> null
        } ?: return false

        // Equal descriptions mean the larger offset had no effect, for example because the trim is
        // already clamped at a limit.
        isSnapping = currentClip == updatedData.updatedClipDescription

        return dispatchUpdate(
            updatedClipDescription = updatedData.updatedClipDescription,
            diffMicros = updatedData.playheadDiffMicros + autoScrollOffset.toLong(),
        )
    }

    /**
     * Resolve snapping points for the current drag gesture
     * @return the offset to the snapping position and whether the detection was from a new snap point (used for haptics)
     */
    private fun SnappingSession.resolveSnap(dragDelta: Double): SnappingResult {
        if (!snapEnabled) return SnappingResult.NO_SNAP

        // totalOffset already includes earlier snap corrections, so after a snap this position
        // sits on the snap point.
        val currentSnappingPosition = anchorMicros + dragDelta

        val lastPosition = initialPosition
        // Keep the current snap while the accumulated drag stays within the frozen distance
        if (lastPosition != null) {
            // Example: anchor 1000 with a snap point at 1150 adds 150 to snapOffset; a further
            // drag of 30 gives an offset of 180, a position of 1180 and frozenDelta 30.
            val frozenDelta = abs(currentSnappingPosition - lastPosition)
            if (cachedSnapPosition != null) {
                // These per-call distances add up, so the hold ends once their sum exceeds
                // frozenDistanceMicros, even if each step is small.
                cachedSnapPosition = cachedSnapPosition!! + frozenDelta
            }
            if (cachedSnapPosition != null && cachedSnapPosition!! <= snappingData.frozenDistanceMicros) {
                // In the example, -30 is returned without haptics; snapOffset becomes 120 and the
                // edge stays on 1150.
                return SnappingResult(lastPosition - currentSnappingPosition, false)
            }

            // Beyond the frozen distance but still within distanceMicros of the old point, no
            // correction is applied and no new point is searched.
            if (frozenDelta < snappingData.distanceMicros) {
                return SnappingResult.NO_SNAP
            }
        }

        // Look for a new snapping candidate
        val newSnapPosition = snappingData.points.asSequence()
            .filter(ExcludeCurrentSnapFilter(this))
            .filter(EnabledSelectedFilter(this))
            .flatMap(MoveSnapTimestampMapper(this))
            .find {
                val snappingPointPosition = currentSnappingPosition
                // The first candidate in sequence order within distanceMicros is taken, which need
                // not be the nearest one.
                abs(snappingPointPosition - it) < snappingData.distanceMicros
            }
            ?.toDouble()
        // A found point starts a new hold at an accumulated distance of 0.0; finding none clears
        // both fields.
        initialPosition = newSnapPosition
        cachedSnapPosition = newSnapPosition?.let { 0.0 }
        return if (newSnapPosition != null) SnappingResult(
            newSnapPosition - currentSnappingPosition,
            true
        ) else SnappingResult.NO_SNAP
    }

    /**
     * playheadMicros and currentClip are updated even when no action matches.
     */
    fun dispatchUpdate(updatedClipDescription: ClipDescription, diffMicros: Long): Boolean {
        playheadMicros = baseMicros + diffMicros
        currentClip = updatedClipDescription
        // The action is wrapped in SilentUpdate here; finalize sends it unwrapped.
        val action = createAction(gestureType, updatedClipDescription) ?: return false
        onEditDispatched(
            updatedClipDescription.id,
            updatedClipDescription,
            playheadMicros,
            EditAction.SilentUpdate(action)
        )
        return true
    }

    enum class GestureType {
        TRIM_IN,
        TRIM_OUT,
        MOVE
    }

    companion object

}
