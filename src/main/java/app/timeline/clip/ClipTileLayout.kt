/*
 * Abstract frame layout for clip tiles, where subclasses decide how the content view and each tile
 * view are created and bound. It holds the last rendered container model, views and holders keyed
 * by string, and a selection callback. Its helpers turn the zoom level into micros per pixel and
 * place a marker tile around an x position.
 */
package app.timeline.clip

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.timeline.TimelineScale
import app.timeline.state.ClipTileContainerUIModel
import app.timeline.state.ClipTileKey
import app.util3.ClipTileViewManager
import com.splice.video.editor.R

abstract class ClipTileLayout @JvmOverloads constructor(
    context: Context,
    set: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, set, defStyleAttr) {

    var renderedModel: ClipTileContainerUIModel? = null

    var onClipSelected: ((ClipTileKey) -> Unit)? = null

    var viewsByKey: Map<String, View> = mapOf()
    var viewHoldersByKey: Map<String, ClipTileViewHolder> = mapOf()
    var holders: MutableList<ClipTileViewHolder> = mutableListOf()

    init {
        // Tiles placed by x offset may draw beyond this layout's bounds and padding.
        clipChildren = false
        clipToPadding = false
    }

    abstract fun createContentView(): View

    abstract fun bindContentView(contentView: View)

    abstract fun createClipTileView(): ClipTileView

    abstract fun bindClipTileView(clipTileView: ClipTileView)

    data class ClipTileViewHolder(
        val clipTileView: ClipTileView,
        val clipTileViewManager: ClipTileViewManager
    )

    fun getScaleFactor(containerUIModel: ClipTileContainerUIModel): Double {
        // Divides the TimelineScale.microsPerPixel value by the zoom level, so a higher zoom gives a smaller factor.
        return TimelineScale.microsPerPixel(this) / containerUIModel.zoomLevel
    }

    /**
     * Centres the tile on positionX, then shifts it right by a third of the marker width. Example:
     * tile width 30 px, marker 6 px and positionX 100 give 100 − 15 + 2 = 87.
     */
    fun positionMarker(clipTileView: ClipTileView, positionX: Double) {
        val tileResources: Resources = clipTileView.resources
        val dimPositionX =
            positionX - tileResources.getDimensionPixelSize(R.dimen.size_clip_tile_width) / 2 +
                    tileResources.getDimension(R.dimen.size_clip_marker_width).toDouble() / CLIP_MARKER_RATIO
        clipTileView.x = dimPositionX.toFloat()
    }

    /**
     * Microseconds covered by one tile width at the TimelineScale rate, with any fraction dropped
     * by toLong.
     */
    fun getReferenceMicrosPerTile(): Long {
        val tileWidth = resources.getDimensionPixelSize(R.dimen.size_clip_tile_width).toDouble()
        return (TimelineScale.microsPerPixel(this) * tileWidth).toLong()
    }

    companion object {
        private const val CLIP_MARKER_RATIO = 3
    }
}
