/*
 * Feeds a RecyclerView from a list of CollectionListItem values, showing an Empty entry as a
 * header row and each CollectionItem as a card that reports clicks. MusicCollectionDiffCallback
 * diffs each submitted list. getItemViewType maps the item's subtype to a view type id,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder passes the item to it.
 */
package app.music.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.CardDetailBinding
import app.ui.binding.LinearBinding
import com.dormevan.splice.music.entities.MusicCollectionUIModel
import com.splice.video.editor.R
import app.music.model.CollectionListItem

class MusicCollectionAdapter(
    private val onCollectionClicked: (MusicCollectionUIModel) -> Unit,
) : ListAdapter<CollectionListItem, MusicCollectionViewHolder>(
    MusicCollectionDiffCallback,
) {

    /**
     * This when has no else branch, so it must cover every subtype of CollectionListItem; adding a
     * subtype stops this from compiling until the new subtype is given a view type.
     */
    override fun getItemViewType(position: Int): Int =
        when (currentList[position]) {
            is CollectionListItem.Empty -> VIEW_TYPE_MUSIC_COLLECTION_HEADER
            is CollectionListItem.CollectionItem -> VIEW_TYPE_MUSIC_COLLECTION_ITEM
        }

    override fun onBindViewHolder(holder: MusicCollectionViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicCollectionViewHolder {
        return when (viewType) {
            // The header holder takes no callback because its bind does nothing.
            VIEW_TYPE_MUSIC_COLLECTION_HEADER -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.music_collection_header, parent, false)
                val binding = LinearBinding.bind(view)
                MusicCollectionViewHolder.MusicCollectionHeaderViewHolder(binding)
            }
            VIEW_TYPE_MUSIC_COLLECTION_ITEM -> {
                val binding = CardDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MusicCollectionViewHolder.MusicCollectionItemViewHolder(
                    binding = binding,
                    onCollectionClicked = onCollectionClicked,
                )
            }
            else -> error(MusicCollectionUnsupportedViewType(viewType).invoke())
        }
    }

    companion object {
        private const val VIEW_TYPE_MUSIC_COLLECTION_HEADER = 1
        private const val VIEW_TYPE_MUSIC_COLLECTION_ITEM = 2
    }
}
