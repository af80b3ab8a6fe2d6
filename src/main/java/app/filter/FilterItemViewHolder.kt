/*
 * Binds the rows of the filter strip through a sealed holder type with one subclass for category
 * dividers and one for filter tiles, each ignoring items of the other kind. A divider turns its
 * category into a localized label. A tile shows the filter name, a percentage badge only for a
 * selected LUT filter, and a preview image loaded with Glide. Taps on a tile reach the holder's
 * onFilterClicked through a small listener object that is created anew on every bind.
 */
package app.filter

import android.view.View
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import app.util4.getFilterNameRes
import app.editor.model.Effect
import databinding.FilterDividerItemBinding
import databinding.ListItemFilterBinding
import com.splice.video.editor.R

/**
 * Lets one adapter hold both row kinds; the caller picks the subclass for the item type, and bind
 * on a mismatched item leaves the row unchanged.
 */
internal sealed class FilterItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: FilterListItem)

    data class DividerViewHolder(
        private val binding: FilterDividerItemBinding
    ) : FilterItemViewHolder(binding.root) {

        override fun bind(item: FilterListItem) {
            // A filter item passed here is dropped silently rather than failing.
            if (item !is FilterListItem.Divider) {
                return
            }
            val context = itemView.context
            // The when is an expression over the enum, so a new FilterCategory will not compile
            // until it is given a label string here.
            binding.label.text = context.getString(
                when (item.category) {
                    FilterCategory.HYGGE -> R.string.filters_category_hygge
                    FilterCategory.BLACK_WHITE -> R.string.filters_category_black_white
                    FilterCategory.COLOR_POP -> R.string.filters_category_color_pop
                    FilterCategory.DELICATE -> R.string.filters_category_delicate
                    FilterCategory.VINTAGE -> R.string.filters_category_vintage
                    FilterCategory.VAPORWAVE -> R.string.filters_category_vaporwave
                    FilterCategory.CINEMATIC -> R.string.filters_category_cinematic
                    FilterCategory.LANDSCAPES -> R.string.filters_category_landscapes
                    FilterCategory.OCEAN_PALETTE -> R.string.filters_category_ocean_palette
                }
            )
        }
    }

    data class FilterViewHolder(
        private val binding: ListItemFilterBinding,
        val onFilterClicked: (FilterListItem.FilterItem) -> Unit
    ) : FilterItemViewHolder(binding.root) {

        /**
         * One Glide request manager per holder, taken from the row view and reused for every bind
         * of this holder.
         */
        private val requestManager: RequestManager = Glide.with(binding.root)

        override fun bind(item: FilterListItem) {
            if (item !is FilterListItem.FilterItem) {
                return
            }
            val context = itemView.context
            binding.subtitleText.text = context.getString(getFilterNameRes(item.filter))

            // The badge is shown only for a selected LUT effect and explicitly hidden otherwise,
            // because a recycled view would keep the visibility from its previous item.
            binding.intensity.isGone = !item.isSelected || item.filter !is Effect.LutEffect
            // Intensity is held as a fraction and shown as a truncated percentage: 0.756 becomes
            // 75.6 and then 75, never rounded up. NoEffect clears the text so no stale number
            // survives recycling.
            binding.intensity.text = when (val filter = item.filter) {
                is Effect.LutEffect -> (filter.intensity * 100f).toInt().toString()
                Effect.NoEffect -> ""
            }

            // NoEffect gets a fixed icon; LUT effects are looked up by the enum ordinal of lutId.
            val previewResource = when (val effect = item.filter) {
                Effect.NoEffect -> R.drawable.ic_filter_none
                // Preview drawables follow the declaration order of the LUT presets.
                is Effect.LutEffect -> when (effect.lutId.ordinal) {
                    // Ordinals 0 through 75 each map to one drawable, so inserting or reordering
                    // enum constants shifts every preview after that point to the wrong image.
                    0 -> R.drawable.ic_filter_natural
                    1 -> R.drawable.ic_filter_airy
                    2 -> R.drawable.ic_filter_roseate
                    3 -> R.drawable.ic_filter_mauve
                    4 -> R.drawable.ic_filter_sand
                    5 -> R.drawable.ic_filter_ivory
                    6 -> R.drawable.ic_filter_marzipan
                    7 -> R.drawable.ic_filter_blush
                    8 -> R.drawable.ic_filter_coral
                    9 -> R.drawable.ic_filter_rosy
                    10 -> R.drawable.ic_filter_sunny
                    11 -> R.drawable.ic_filter_pastel
                    12 -> R.drawable.ic_filter_pebble
                    13 -> R.drawable.ic_filter_denim
                    14 -> R.drawable.ic_filter_noir
                    15 -> R.drawable.ic_filter_hazy
                    16 -> R.drawable.ic_filter_punchy
                    17 -> R.drawable.ic_filter_graphite
                    18 -> R.drawable.ic_filter_iron
                    19 -> R.drawable.ic_filter_fiery
                    20 -> R.drawable.ic_filter_faded
                    21 -> R.drawable.ic_filter_tinted
                    22 -> R.drawable.ic_filter_purplish
                    23 -> R.drawable.ic_filter_delicate
                    24 -> R.drawable.ic_filter_orangey
                    25 -> R.drawable.ic_filter_teal
                    26 -> R.drawable.ic_filter_cotton
                    27 -> R.drawable.ic_filter_bubblegum
                    28 -> R.drawable.ic_filter_peach
                    29 -> R.drawable.ic_filter_orchid
                    30 -> R.drawable.ic_filter_crepe
                    31 -> R.drawable.ic_filter_lilac
                    32 -> R.drawable.ic_filter_grape
                    33 -> R.drawable.ic_filter_ultramarine
                    34 -> R.drawable.ic_filter_lime
                    35 -> R.drawable.ic_filter_magenta
                    36 -> R.drawable.ic_filter_harmonious
                    37 -> R.drawable.ic_filter_vibrant
                    38 -> R.drawable.ic_filter_earthy
                    39 -> R.drawable.ic_filter_misty
                    40 -> R.drawable.ic_filter_vivid
                    41 -> R.drawable.ic_filter_contrasty
                    42 -> R.drawable.ic_filter_bronze
                    43 -> R.drawable.ic_filter_steel
                    44 -> R.drawable.ic_filter_celeste
                    45 -> R.drawable.ic_filter_tiffany
                    46 -> R.drawable.ic_filter_cerulean
                    47 -> R.drawable.ic_filter_pearl
                    48 -> R.drawable.ic_filter_azure
                    49 -> R.drawable.ic_filter_ocean
                    50 -> R.drawable.ic_filter_marine
                    51 -> R.drawable.ic_filter_bright
                    52 -> R.drawable.ic_filter_creamy
                    53 -> R.drawable.ic_filter_ash
                    54 -> R.drawable.ic_filter_sky
                    55 -> R.drawable.ic_filter_sapphire
                    56 -> R.drawable.ic_filter_snow
                    57 -> R.drawable.ic_filter_taupe
                    58 -> R.drawable.ic_filter_almond
                    59 -> R.drawable.ic_filter_hay
                    60 -> R.drawable.ic_filter_amethyst
                    61 -> R.drawable.ic_filter_dusky
                    62 -> R.drawable.ic_filter_electric
                    63 -> R.drawable.ic_filter_punky
                    64 -> R.drawable.ic_filter_day_glo
                    65 -> R.drawable.ic_filter_indigo
                    66 -> R.drawable.ic_filter_retrowave
                    67 -> R.drawable.ic_filter_sepia
                    68 -> R.drawable.ic_filter_grainy
                    69 -> R.drawable.ic_filter_polarized
                    70 -> R.drawable.ic_filter_dusty
                    71 -> R.drawable.ic_filter_soft
                    72 -> R.drawable.ic_filter_warm
                    73 -> R.drawable.ic_filter_vignette
                    74 -> R.drawable.ic_filter_brassy
                    // Any ordinal above 75 ends binding with this exception, so a new preset needs
                    // a matching branch here.
                    75 -> R.drawable.ic_filter_prismatic
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // centerCrop fills the avatar view, cropping the drawable to its aspect ratio; loading
            // into the same view replaces any request still pending from the holder's previous
            // item.
            requestManager.load(previewResource)
                .centerCrop()
                .into(binding.avatar)

            // Drives the row's selected-state styling and is set on every bind, since holders are
            // recycled between items.
            itemView.isSelected = item.isSelected
            // A new listener per bind replaces the old one, so a tap always reports the item bound
            // most recently.
            itemView.setOnClickListener(FilterClickListener(this, item))
        }
    }

    /**
     * Captures the holder and the item at bind time and forwards that item to the holder's
     * callback on tap.
     */
    private class FilterClickListener(
        private val holder: FilterViewHolder,
        private val model: FilterListItem.FilterItem
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            holder.onFilterClicked(model)
        }
    }
}
