/*
 * Rows of the music collection list all share one bind(CollectionListItem) call, split into a
 * sealed pair of holders. The header holder binds nothing. The card holder shows a collection's
 * cover, name and track count and reports taps.
 */
package app.music.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardDetailBinding
import app.ui.binding.LinearBinding
import com.dormevan.splice.music.entities.MusicCollectionUIModel
import com.splice.video.editor.R
import app.editor.action.MediaUtils
import app.util.AppUtils
import app.music.model.CollectionListItem
import transition.Placeholders

sealed class MusicCollectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: CollectionListItem)

    class MusicCollectionHeaderViewHolder(
        binding: LinearBinding,
    ) : MusicCollectionViewHolder(binding.root) {

        override fun bind(item: CollectionListItem) {
            // Nothing to bind.
        }
    }

    class MusicCollectionItemViewHolder(
        private val binding: CardDetailBinding,
        private val onCollectionClicked: (MusicCollectionUIModel) -> Unit,
    ) : MusicCollectionViewHolder(binding.root) {

        override fun bind(item: CollectionListItem) {
            // An item that is not a CollectionItem is ignored, and the row keeps whatever it
            // showed before.
            val song = (item as? CollectionListItem.CollectionItem)?.uiModel ?: return
            MediaUtils.requireGlideManager(binding.image)
                .load(song.imageUrl)
                .placeholder(AppUtils.toGradientDrawable(song.coverPlaceholder))
                .transition(Placeholders.defaultTransition())
                .into(binding.image)
            binding.title.text = song.name
            // songsCount both selects the plural form and fills the format argument; a count of 1,
            // for example, picks the singular text with 1.
            binding.subtitle.text = binding.root.resources.getQuantityString(R.plurals.music_collection_num_tracks, song.songsCount, song.songsCount)
            // The listener is set again on every bind, so a recycled row reports the collection it
            // now shows.
            itemView.setOnClickListener { onCollectionClicked(song) }
        }

        companion object {

            const val INITIAL_POSITION = 0
        }
    }
}
