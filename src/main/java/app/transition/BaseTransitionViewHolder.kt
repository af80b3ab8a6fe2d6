/*
 * Renders the rows of the transition picker list: a row is either a transition entry with an icon
 * and a localized label, or a divider with nothing to bind. The adapter creates the holder that
 * matches the row's view type and then calls bind with the item at that position. For a transition
 * entry, bind loads the icon through Glide, sets the label, copies the item's selection state onto
 * the root view and sends taps to the supplied callback. The icon and label are picked by two when
 * expressions over TransitionType.
 */
package app.transition

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import app.ui.binding.IconLabelBinding
import app.ui.binding.LinearRootBinding

import com.splice.video.editor.R

/**
 * Being sealed, the holders are limited to the two subclasses declared here; each passes the root
 * of its inflated binding up as the item view.
 */
sealed class BaseTransitionViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {
    /**
     * Called by the adapter on every bind, including after a holder is recycled, so each
     * implementation must reset every view property it touches instead of relying on earlier
     * state.
     */
    abstract fun bind(item: TransitionListItem)

    /**
     * Holder for a transition entry; it receives the click callback in its constructor, and the
     * adapter passes the same callback to every holder it creates.
     */
    data class TransitionViewHolder(
        val binding: IconLabelBinding,
        val onTransitionClicked: (TransitionListItem.TransitionItem) -> Unit,
    ) : BaseTransitionViewHolder(binding.root) {

        // Created once per holder from the row's root view and reused on each bind; Glide's into
        // on an ImageView replaces any earlier request still loading into that view, so a recycled
        // row does not show a stale icon.
        private val requestManager = Glide.with(binding.root)

        override fun bind(item: TransitionListItem) {
            // The adapter creates this holder only for view type 0, which it assigns to
            // TransitionItem, so this guard is not expected to fire; any other item leaves the
            // views unchanged.
            if (item !is TransitionListItem.TransitionItem) return
            val context = itemView.context

            // Both when expressions are used as values and have no else branch, so each must cover
            // every TransitionType constant, and adding a constant fails to compile until it gets
            // a drawable here and a string below. centerCrop scales the drawable to fill the icon
            // view and trims what overflows.
            requestManager.load(
                when (item.transition) {
                    TransitionType.NONE -> R.drawable.ic_trans_none
                    TransitionType.CROSS_FADE -> R.drawable.ic_trans_cross_fade
                    TransitionType.COLOR_FADE_WHITE -> R.drawable.ic_trans_color_fade_white
                    TransitionType.COLOR_FADE_BLACK -> R.drawable.ic_trans_color_fade_black
                    TransitionType.MULTIPLY -> R.drawable.ic_trans_multiply
                    TransitionType.MORPH -> R.drawable.ic_trans_morph
                    TransitionType.WIPE_RIGHT -> R.drawable.ic_trans_wipe_right
                    TransitionType.WIPE_LEFT -> R.drawable.ic_trans_wipe_left
                    TransitionType.WIPE_UP -> R.drawable.ic_trans_wipe_up
                    TransitionType.WIPE_DOWN -> R.drawable.ic_trans_wipe_down
                    TransitionType.FLYEYE -> R.drawable.ic_trans_flyeye
                    TransitionType.COLOR_DISTANCE -> R.drawable.ic_trans_color_distance
                    TransitionType.BLUR -> R.drawable.ic_trans_blur
                    // Resource names do not always mirror the constant names: ZOOM maps to a
                    // simple_zoom drawable and the WARP constants map to directional_warp
                    // drawables, so search by constant when changing a mapping.
                    TransitionType.ZOOM -> R.drawable.ic_trans_simple_zoom
                    TransitionType.CROSS_ZOOM -> R.drawable.ic_trans_cross_zoom
                    TransitionType.SCALE_FADE_CLOCKWISE -> R.drawable.ic_trans_scale_fade_clockwise
                    TransitionType.SCALE_FADE_COUNTERCLOCKWISE -> R.drawable.ic_trans_scale_fade_counterclockwise
                    TransitionType.WARP_RIGHT -> R.drawable.ic_trans_directional_warp_right
                    TransitionType.WARP_LEFT -> R.drawable.ic_trans_directional_warp_left
                    TransitionType.WARP_UP -> R.drawable.ic_trans_directional_warp_up
                    TransitionType.WARP_DOWN -> R.drawable.ic_trans_directional_warp_down
                    TransitionType.WINDOW_BLINDS -> R.drawable.ic_trans_window_blinds
                    TransitionType.SLICE_VERTICAL -> R.drawable.ic_trans_slice_vertical
                    TransitionType.SLICE_SQUARES -> R.drawable.ic_trans_slice_squares
                    TransitionType.RANDOM_SQUARES -> R.drawable.ic_trans_random_squares
                    TransitionType.GLITCH_MEMORIES -> R.drawable.ic_trans_glitch_memories
                    TransitionType.GLITCH_DISPLACE -> R.drawable.ic_trans_glitch_displace
                    TransitionType.GLITCH_WAVES -> R.drawable.ic_trans_glitch_waves
                    TransitionType.STEREO_VIEWER -> R.drawable.ic_trans_stereo_viewer
                    TransitionType.MOSAIC -> R.drawable.ic_trans_mosaic
                    TransitionType.SQUEEZE -> R.drawable.ic_trans_squeeze
                    TransitionType.PUSH_RIGHT -> R.drawable.ic_trans_push_right
                    TransitionType.PUSH_LEFT -> R.drawable.ic_trans_push_left
                    TransitionType.PUSH_UP -> R.drawable.ic_trans_push_up
                    TransitionType.PUSH_DOWN -> R.drawable.ic_trans_push_down
                    TransitionType.DREAMY -> R.drawable.ic_trans_dreamy
                    TransitionType.RIPPLE -> R.drawable.ic_trans_ripple
                    TransitionType.INK -> R.drawable.ic_trans_ink
                    TransitionType.PIXELIZE -> R.drawable.ic_trans_pixelize
                    TransitionType.DOOM_SCREEN -> R.drawable.ic_trans_doom_screen
                    TransitionType.BOUNCE -> R.drawable.ic_trans_bounce
                },
            ).centerCrop().into(binding.icon)
            // Cuts the centre-cropped image to the outline the icon view provides, so the image
            // does not draw outside the view's shape.
            binding.icon.clipToOutline = true
            // The label is resolved from the row's own context on each bind, so the text follows
            // that view's current locale and configuration.
            binding.label.text = context.getString(
                when (item.transition) {
                    TransitionType.NONE -> R.string.transition_none
                    TransitionType.CROSS_FADE -> R.string.transition_cross_fade
                    TransitionType.COLOR_FADE_WHITE -> R.string.transition_color_fade_white
                    TransitionType.COLOR_FADE_BLACK -> R.string.transition_color_fade_black
                    TransitionType.MULTIPLY -> R.string.transition_multiply
                    TransitionType.MORPH -> R.string.transition_morph
                    TransitionType.WIPE_RIGHT -> R.string.transition_wipe_right
                    TransitionType.WIPE_LEFT -> R.string.transition_wipe_left
                    TransitionType.WIPE_UP -> R.string.transition_wipe_up
                    TransitionType.WIPE_DOWN -> R.string.transition_wipe_down
                    TransitionType.FLYEYE -> R.string.transition_flyeye
                    TransitionType.COLOR_DISTANCE -> R.string.transition_color_distance
                    TransitionType.BLUR -> R.string.transition_blur
                    TransitionType.ZOOM -> R.string.transition_zoom
                    TransitionType.CROSS_ZOOM -> R.string.transition_cross_zoom
                    TransitionType.SCALE_FADE_CLOCKWISE -> R.string.transition_scale_fade_clockwise
                    TransitionType.SCALE_FADE_COUNTERCLOCKWISE -> R.string.transition_scale_fade_counterclockwise
                    TransitionType.WARP_RIGHT -> R.string.transition_warp_right
                    TransitionType.WARP_LEFT -> R.string.transition_warp_left
                    TransitionType.WARP_UP -> R.string.transition_warp_up
                    TransitionType.WARP_DOWN -> R.string.transition_warp_down
                    TransitionType.WINDOW_BLINDS -> R.string.transition_window_blinds
                    TransitionType.SLICE_VERTICAL -> R.string.transition_slice_vertical
                    TransitionType.SLICE_SQUARES -> R.string.transition_slice_squares
                    TransitionType.RANDOM_SQUARES -> R.string.transition_random_squares
                    TransitionType.GLITCH_MEMORIES -> R.string.transition_glitch_memories
                    TransitionType.GLITCH_DISPLACE -> R.string.transition_glitch_displace
                    TransitionType.GLITCH_WAVES -> R.string.transition_glitch_waves
                    TransitionType.STEREO_VIEWER -> R.string.transition_stereo_viewer
                    TransitionType.MOSAIC -> R.string.transition_mosaic
                    TransitionType.SQUEEZE -> R.string.transition_squeeze
                    TransitionType.PUSH_RIGHT -> R.string.transition_push_right
                    TransitionType.PUSH_LEFT -> R.string.transition_push_left
                    TransitionType.PUSH_UP -> R.string.transition_push_up
                    TransitionType.PUSH_DOWN -> R.string.transition_push_down
                    TransitionType.DREAMY -> R.string.transition_dreamy
                    TransitionType.RIPPLE -> R.string.transition_ripple
                    TransitionType.INK -> R.string.transition_ink
                    TransitionType.PIXELIZE -> R.string.transition_pixelize
                    TransitionType.DOOM_SCREEN -> R.string.transition_doom_screen
                    TransitionType.BOUNCE -> R.string.transition_bounce
                },
            )
            // Set on every bind, whether true or false, so a recycled holder drops the selected
            // state left over from the item it showed before.
            binding.root.isSelected = item.isSelected
            // A new listener is set on every bind so the lambda captures the item shown now;
            // keeping an earlier one would report the item the holder first displayed. The whole
            // item is passed, including its isSelected flag.
            binding.root.setOnClickListener {
                onTransitionClicked(item)
            }
        }
    }

    /**
     * Holder for a divider row; its layout is fixed, so nothing in it depends on the item.
     */
    data class DividerViewHolder(
        val binding: LinearRootBinding,
    ) : BaseTransitionViewHolder(binding.root) {
        /**
         * Nothing to update: DividerItem carries no data, and this holder sets no click listener.
         */
        override fun bind(item: TransitionListItem) = Unit
    }
}
