/*
 * Draws clip markers and clustered clip tiles into a ClipTileLayout from a
 * ClipTileContainerManagerState. submitState skips a state equal to the last one, records it, and
 * returns early when no layout is attached. It builds a marker model for every description. It
 * then groups the descriptions that fall near the visible range into tiles keyed by a computed
 * position, so that tiles close together on screen share one view. The views are reconciled
 * against the layout's maps by clip id: existing marker views and tile holders are reused, missing
 * ones are created, and unmatched ones are handed back to the layout. The last step stores the new
 * maps, the spare holders and the rendered model on the layout, where the next call reads them.
 */
package app.timeline.clips

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import app.editor.action2.Clip
import app.editor.action2.TimelineAction
import app.timeline.clip.ClipTileAnimationUpdateListener
import app.timeline.clip.ClipTileLayout
import app.timeline.clip.ClipTileLayout.ClipTileViewHolder
import app.timeline.clip.ClipTileLayoutChangeListener
import app.timeline.clip.ClipTileSelectedListener
import app.timeline.state.ClipMarkerUIModel
import app.timeline.state.ClipTileContainerManagerState
import app.timeline.state.ClipTileContainerUIModel
import app.timeline.state.ClipTileManagerState
import app.timeline.state.ClipTileType
import app.ui.hide
import app.ui.invisible
import app.ui.show
import app.util3.ClipTileViewManager
import com.splice.video.editor.R
import kotlin.math.abs
import kotlin.math.min

/**
 * Holds the target layout and the last submitted state between calls.
 */
class TimelineRenderer(
    val onItemClick: (Clip) -> Unit,
) {

    var clipTileLayout: ClipTileLayout? = null
    /**
     * A state submitted while no layout is attached is still recorded here, so an equal state
     * submitted later is skipped.
     */
    var lastState: ClipTileContainerManagerState? = null

    fun submitState(state: ClipTileContainerManagerState) {
        if (state == lastState) return
        lastState = state
        val layout = clipTileLayout ?: return

        // A marker is selected only when a caption, audio, overlay video or overlay image
        // selection has its id. It is trimming only when a video clip, text or overlay action
        // targets its id. Every marker is darkened once anything is selected or darkening is
        // forced.
        val markerUIModels = state.clipTileDescriptions.map { clipTileDescription ->
            ClipMarkerUIModel(
                clipId = clipTileDescription.clipTileKey.id,
                inPointMicros = clipTileDescription.inPointMicros,
                durationMicros = clipTileDescription.durationOnTimelineMicros,
                isSelected = (state.selection is Clip.Caption || state.selection is Clip.AudioClip ||
                    state.selection is Clip.OverlayVideoClip || state.selection is Clip.OverlayImageClip) &&
                    state.selection?.id == clipTileDescription.clipTileKey.id,
                isTrimming = (state.interaction is TimelineAction.VideoClipAction ||
                    state.interaction is TimelineAction.TextAction ||
                    state.interaction is TimelineAction.OverlayAction) &&
                    state.interaction?.clipId == clipTileDescription.clipTileKey.id,
                isDarkened = state.forceDarkened || state.selection != null,
                clipTileType = clipTileDescription.clipTileKey.type,
            )
        }

        // Half a reference tile's span, scaled by zoom; for example, 1_000_000 micros per tile at
        // zoom 2.0 gives 250_000.
        val tileMargin = (layout.getReferenceMicrosPerTile() / 2 / state.zoomLevel).toLong()
        // A description is kept when its span, widened by the margin on both sides, overlaps the
        // visible range. Sorting by in point lets the grouping below walk the tiles left to right.
        val visibleClipTileList = state.clipTileDescriptions.filter {
            it.inPointMicros - tileMargin <= state.visibleTimeRangeMicros.last &&
                    it.inPointMicros + it.durationOnTimelineMicros + tileMargin >= state.visibleTimeRangeMicros.first
        }.sortedBy { it.inPointMicros }
        val availableInnerMargin = tileMargin
        // Tiles closer than this are merged onto the same position
        val minTileDistance = (125_000L / state.zoomLevel).toLong()
        // Starting one step below minus the distance means the first tile is not merged for any
        // non-negative position.
        var previousTileX = -minTileDistance - 1L
        // groupBy visits the items in list order and keeps the keys in first-seen order. That lets
        // the key function carry previousTileX from one tile to the next, and descriptions with
        // equal keys share one tile.
        val xPosWithDescriptionList = visibleClipTileList.groupBy { clipTileDescription ->
            var xPos = clipTileDescription.inPointMicros
            val endPos = clipTileDescription.inPointMicros + clipTileDescription.durationOnTimelineMicros
            // A tile starting before the visible start plus the margin is pulled to that point,
            // but never past its own end. With a visible start of 10_000_000, a margin of 250_000
            // and a tile spanning 9_000_000..9_500_000, the key becomes 9_500_000.
            if (xPos <= state.visibleTimeRangeMicros.first + availableInnerMargin) {
                xPos = min(state.visibleTimeRangeMicros.first + availableInnerMargin, endPos)
            }
            // With a previous key of 1_000_000 and a distance of 62_500, a tile at 1_040_000 joins
            // the 1_000_000 group.
            if (abs(xPos - previousTileX) < minTileDistance) {
                xPos = previousTileX
            }
            // previousTileX only moves forward, so a tile clamped to an earlier point cannot pull
            // it back.
            if (xPos > previousTileX) {
                previousTileX = xPos
            }
            xPos
        }
        // Each group becomes one tile state that carries every key in it, in sorted order.
        val tileManagerUIModels = xPosWithDescriptionList.map { (inPointMicros, clipTileDescriptions) ->
            ClipTileManagerState(
                inPointMicros,
                clipTileDescriptions.map { it.clipTileKey },
                state.selection,
                state.interaction,
                state.lastAction,
                state.forceDarkened
            )
        }

        val model = ClipTileContainerUIModel(
            markerUIModels = markerUIModels,
            tileManagerStates = tileManagerUIModels,
            playheadMicros = state.playheadMicros,
            zoomLevel = state.zoomLevel,
            durationMicros = state.durationMicros,
        )
        // Markers section
        val oldMarkerMap = layout.viewsByKey.toMutableMap()
        // Views matched by id are removed from the old-map copy, so whatever remains in it
        // afterwards belongs to clips no longer present.
        val newMarkerMap = mutableMapOf<String, View>()
        var selectedView: View? = null
        // Positions and widths are in micros divided by this value, giving pixels.
        val microsPerPixel = layout.getScaleFactor(model)
        model.markerUIModels.forEach { markerModel ->
            val view = oldMarkerMap.remove(markerModel.clipId) ?: layout.createContentView()
            val markerPosition = (markerModel.inPointMicros / microsPerPixel).toInt()
            // The width is the shorter of the clip's duration and the time left to the timeline
            // end. For a 10 s timeline, a marker at 9 s lasting 3 s gets 1 s worth of pixels.
            view.layoutParams = FrameLayout.LayoutParams(
                min(
                    markerModel.durationMicros / microsPerPixel,
                    (model.durationMicros - markerModel.inPointMicros) / microsPerPixel
                ).toInt(),
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply { marginStart = markerPosition }
            view.isSelected = markerModel.isSelected
            view.isActivated = markerModel.isTrimming
            // Darkened markers are drawn as disabled.
            view.isEnabled = markerModel.isDarkened.not()

            val backgroundDrawableId = when (markerModel.clipTileType) {
                is ClipTileType.TransitionClipTile -> R.drawable.bg_state_text_marker
                is ClipTileType.VideoClip -> R.drawable.bg_state_overlay_video_clip_marker
                is ClipTileType.ImageClip -> R.drawable.bg_state_overlay_video_clip_marker
                is ClipTileType.AudioClipTile -> R.drawable.bg_state_voiceover_marker
                is ClipTileType.BlankClipTile -> R.drawable.bg_state_audio_marker
                is ClipTileType.TitleClipTile -> R.drawable.bg_state_extracted_audio_marker
            }

            view.setBackgroundResource(backgroundDrawableId)

            if (markerModel.isSelected) {
                selectedView = view
            }
            newMarkerMap[markerModel.clipId] = view
        }
        // Raising the selected marker draws it above any overlapping marker; if several are
        // selected, only the last one is raised.
        selectedView?.bringToFront()
        oldMarkerMap.values.forEach { view ->
            layout.bindContentView(view)
        }
        // The new map holds exactly the ids present in this model.
        layout.viewsByKey = newMarkerMap

        // Tiles section
        val oldTileMap = layout.viewHoldersByKey.toMutableMap()
        val newTileMap = mutableMapOf<String, ClipTileViewHolder>()

        model.tileManagerStates.forEach { tileModel ->
            val tileId = tileModel.clipTileKeyList.getOrNull(0)?.id ?: return@forEach
            val position = tileModel.inPointMicros / microsPerPixel

            // Get existing view holder, reuse a spare one or create a new one
            val tileHolder = oldTileMap.remove(tileId)
                ?: layout.holders.removeFirstOrNull()
                ?: layout.createHolder(position)

            // Position the tile view
            layout.positionMarker(tileHolder.clipTileView, position)

            // Only rebind if the tile model has changed
            val manager = tileHolder.clipTileViewManager
            // When the stored state already equals the new one, the view is only repositioned and
            // shown.
            val oldState = manager.state

            if (oldState != tileModel) {
                // needsAnimation compares the old and new states, so it must run before
                // manager.state is replaced.
                val animate = manager.needsAnimation(oldState, tileModel)
                if (animate) {
                    manager.prepareAnimation(tileModel)
                }
                manager.state = tileModel
                val view = manager.view
                if (view != null) {
                    val viewModel = manager.buildModel(tileModel, animate)
                    // A rebuilt view model equal to the current one leaves the view untouched.
                    if (viewModel != view.model) {
                        view.model = viewModel
                        if (viewModel.selectedTileIndex != null) {
                            view.bringToFront()
                        }
                        // end() jumps a running animation to its final value, so its last update
                        // lands before the new model is applied.
                        view.animator?.end()
                        if (viewModel.shouldAnimate) {
                            // The margin animates from its current value down to 0 over 200 ms,
                            // slowing as it goes; each frame is applied through the update
                            // listener.
                            view.animator = ValueAnimator.ofInt(view.totalMargin, 0).apply {
                                duration = 200L
                                interpolator = DecelerateInterpolator()
                                addUpdateListener(ClipTileAnimationUpdateListener(view, viewModel))
                                start()
                            }
                        } else {
                            view.bindState(viewModel)
                        }
                        val tileCount = viewModel.tileCount
                        val selectedTileIndex = viewModel.selectedTileIndex
                        view.binding.label.let {
                            // A tile holding 5 clips shows "2/5" when the selected index is 1 and
                            // "5" when nothing is selected; a single-clip tile hides the label.
                            if (tileCount > 1) {
                                it.text = if (selectedTileIndex != null) {
                                    "${selectedTileIndex + 1}/$tileCount"
                                } else {
                                    "$tileCount"
                                }
                                it.show()
                            } else {
                                it.hide()
                            }
                        }
                    }
                }
            }

            // Show the tile view
            tileHolder.clipTileView.show()
            newTileMap[tileId] = tileHolder
        }

        // Holders no longer used become spares
        oldTileMap.values.forEach { holder ->
            layout.holders.add(holder)
        }

        // Keep at most two spare holders hidden for reuse, remove the rest
        val holdersToKeep = mutableListOf<ClipTileViewHolder>()
        // Holders freed in this call are appended after the older spares and reuse takes from the
        // front, so the older spares are the ones kept.
        layout.holders.forEachIndexed { index, tileHolder ->
            if (index >= 2) {
                layout.bindClipTileView(tileHolder.clipTileView)
            } else {
                tileHolder.clipTileView.invisible()
                holdersToKeep.add(tileHolder)
            }
        }

        // The kept holders are copied into a new list and become the spare pool for the next call.
        layout.holders = holdersToKeep.toMutableList()
        layout.viewHoldersByKey = newTileMap
        // The rendered model is stored on the layout together with both view maps.
        layout.renderedModel = model
    }

    /**
     * The manager acts as the view's click listener and reports selections to this layout. The
     * layout change listener captures the position at creation time, so a holder that is later
     * reused keeps the listener built for that first position.
     */
    private fun ClipTileLayout.createHolder(position: Double): ClipTileViewHolder {
        val clipTileView = createClipTileView()
        val clipTileViewManager = ClipTileViewManager(ClipTileSelectedListener(this@createHolder))
        clipTileViewManager.view = clipTileView
        clipTileView.setOnClickListener(clipTileViewManager)
        val newViewHolder = ClipTileViewHolder(
            clipTileView = clipTileView,
            clipTileViewManager = clipTileViewManager,
        )
        addOnLayoutChangeListener(
            ClipTileLayoutChangeListener(
                this@createHolder,
                newViewHolder,
                position
            )
        )
        return newViewHolder
    }

    companion object
}
