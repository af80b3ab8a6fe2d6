/*
 * View holders for the three palette layouts, sharing a bind entry point that the adapter calls
 * with the item at a position. Color holders tint a panel and toggle a slash for transparency,
 * image holders load a drawable through Glide, and divider holders do nothing. Click listeners are
 * reattached on every bind so that they capture the current item.
 */
package app.palette

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.palette.PaletteItem.ColorItemUIModel
import app.palette.PaletteItem.ImageItemUIModel
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.splice.video.editor.R
import com.splice.video.editor.databinding.PaletteColorItemBinding
import com.splice.video.editor.databinding.PaletteDividerItemBinding
import com.splice.video.editor.databinding.PaletteImageItemBinding

sealed class PaletteViewHolder : RecyclerView.ViewHolder {
    /**
     * A private constructor on this sealed class limits subclasses to the ones nested here.
     */
    private constructor(view: View) : super(view)

    abstract fun bind(item: PaletteItem?)

    internal class ColorViewHolder(
        private val binding: PaletteColorItemBinding,
        @JvmField val onColorClicked: (ColorItemUIModel?) -> Unit
    ) : PaletteViewHolder(binding.getRoot()) {
        override fun bind(item: PaletteItem?) {
            // An item of any other type is ignored, so the view keeps whatever was bound before.
            if (item !is ColorItemUIModel) return
            val isTransparent = item.color == Color.TRANSPARENT

            // A transparent color is shown as grey with a slash over it
            val tint = if (isTransparent)
                ContextCompat.getColor(itemView.getContext(), R.color.grey_scale_gray)
            else
                item.color

            binding.colorPanel.getBackground().setTint(tint)
            binding.transparentSlash.setVisibility(if (isTransparent) View.VISIBLE else View.GONE)
            itemView.setSelected(item.isSelected)
            // The listener is replaced on each bind so that a recycled view reports the item it
            // now shows.
            itemView.setOnClickListener(View.OnClickListener { v: View? ->
                onColorClicked.invoke(
                    item
                )
            })
        }
    }

    internal class ImageViewHolder(
        private val binding: PaletteImageItemBinding,
        @JvmField val onImageClicked: (ImageItemUIModel?) -> Unit
    ) : PaletteViewHolder(binding.getRoot()) {
        private val imageRequestManager: RequestManager

        init {
            // One RequestManager per holder, scoped to the view's host, is reused for every bind.
            this.imageRequestManager = Glide.with(binding.getRoot())
        }

        override fun bind(item: PaletteItem?) {
            if (item !is ImageItemUIModel) return

            // centerCrop scales the drawable to fill the panel and crops whatever overflows.
            imageRequestManager.load(item.resourceId).centerCrop().into(binding.imagePanel)
            itemView.setSelected(item.isSelected)
            itemView.setOnClickListener(View.OnClickListener { v: View? ->
                onImageClicked.invoke(
                    item
                )
            })
        }
    }

    internal class DividerViewHolder(binding: PaletteDividerItemBinding) :
        PaletteViewHolder(binding.getRoot()) {
        /**
         * Dividers carry no data, so there is nothing to update.
         */
        override fun bind(item: PaletteItem?) {
        }
    }

    companion object
}
