/*
 * Shows font rows in a RecyclerView and diffs submitted lists with FontDiffCallback. Each row's
 * text shows the font name drawn in its own typeface, which is loaded from assets. The row
 * reflects selection through the view's selected state and reports clicks to the given callback.
 */
package fontpicker

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.TextPairBinding
import com.splice.video.editor.R

internal class FontListAdapter(val onItemClick: (FontItemUIModel) -> Unit) :
    ListAdapter<FontItemUIModel, FontListAdapter.FontViewHolder>(FontDiffCallback) {

    init {
        // Stable ids come from getItemId, which hashes the asset path, so a font keeps the same id
        // across list updates.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        val item = getItem(position)

        holder.binding.subtitleText.apply {
            text = item.name
            // A new Typeface is created from the asset file on every bind.
            typeface = Typeface.createFromAsset(context.assets, item.assetPath)
            isSelected = item.isSelected
            setOnClickListener { onItemClick(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_font, parent, false)
        val binding = TextPairBinding.bind(view)
        return FontViewHolder(binding)
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).assetPath.hashCode().toLong()
    }

    class FontViewHolder(val binding: TextPairBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val TYPE_ITEM = 0
        }
    }
}
