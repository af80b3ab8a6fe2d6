/*
 * RecyclerView adapter that shows palette items as color swatches, image tiles or dividers.
 * ListAdapter diffs each submitted list with PaletteItemDiffCallback. getItemViewType maps each
 * item subtype to a code, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder passes the item to that holder's bind. Color and image holders receive
 * onItemClicked so taps reach the caller.
 */
package app.palette

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.palette.PaletteViewHolder.ColorViewHolder
import app.palette.PaletteViewHolder.DividerViewHolder
import app.palette.PaletteViewHolder.ImageViewHolder
import com.splice.video.editor.R
import com.splice.video.editor.databinding.PaletteColorItemBinding
import com.splice.video.editor.databinding.PaletteDividerItemBinding
import com.splice.video.editor.databinding.PaletteImageItemBinding

internal class PaletteAdapter(private val onItemClicked: (PaletteItem?) -> Unit) :
    ListAdapter<PaletteItem, RecyclerView.ViewHolder>(PaletteItemDiffCallback) {

    /**
     * The stable id is the color int or the drawable resource id, and a divider uses
     * Int.MIN_VALUE. For example, color 0xFFFF0000 is the negative int -65536, so it sign-extends
     * to the id -65536L.
     */
    override fun getItemId(position: Int): Long {
        var item = getCurrentList().get(position)
        return (when (item) {
            is PaletteItem.ColorItemUIModel -> item.color
            is PaletteItem.ImageItemUIModel -> item.resourceId
            is PaletteItem.DividerItem -> Int.MIN_VALUE
        }).toLong()
    }

    /**
     * The codes 1, 2 and 3 must match the branches in onCreateViewHolder, where any other code
     * throws.
     */
    override fun getItemViewType(position: Int): Int {
        var item = getCurrentList().get(position)

        return when (item) {
            is PaletteItem.ColorItemUIModel -> 1
            is PaletteItem.ImageItemUIModel -> 2
            PaletteItem.DividerItem -> 3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder created in onCreateViewHolder is a PaletteViewHolder subclass, so this cast
        // holds for them.
        val paletteViewHolder = holder as PaletteViewHolder?
        val item = getCurrentList().get(position)
        paletteViewHolder!!.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            1 -> {
                val colorView =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.palette_color_item,
                        parent,
                        false
                    )

                val colorItemBinding = PaletteColorItemBinding.bind(colorView)
                // A (PaletteItem?) -> Unit is accepted where (ColorItemUIModel?) -> Unit is
                // expected, because function types are contravariant in their parameter.
                holder = ColorViewHolder(colorItemBinding, this.onItemClicked)
            }

            3 -> {
                val dividerItem =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.palette_divider_item,
                        parent,
                        false
                    )

                val dividerBinding = PaletteDividerItemBinding.bind(dividerItem)
                // Divider holders take no click callback.
                holder = DividerViewHolder(dividerBinding)
            }

            2 -> {
                val imageView =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.palette_image_item,
                        parent,
                        false
                    )

                val imageItemBinding = PaletteImageItemBinding.bind(imageView)
                holder = ImageViewHolder(imageItemBinding, this.onItemClicked)
            }

            else -> throw IllegalStateException("ViewType " + viewType + " is not supported.")
        }

        return holder
    }

    init {
        // Stable ids let RecyclerView keep views and animations tied to items across list updates,
        // using the values from getItemId.
        this.setHasStableIds(true)
    }
}
