/*
 * Feeds a list of music items into song rows. getItemViewType maps each item to a number: 1 for a
 * loading song, 2 for an unselected song, 3 for a selected song and 4 for a loading page.
 * onCreateViewHolder turns that number back into the matching layout and holder, passing the
 * constructor callbacks along, so the two mappings must stay in step. onBindViewHolder hands the
 * item at each position to its holder, and ListAdapter with SongDiffCallback works out which
 * positions change when a new list is submitted.
 */
package app.music.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.music.model.MusicListItem
import app.music.model.SongUiModel
import app.ui.binding.ContainerBinding
import app.ui.binding.ContentBinding
import app.ui.binding.FrameBinding
import app.ui.binding.SongContextualPlayerBinding
import com.splice.video.editor.R

class SongListAdapter(
    private val textToShowOnButton: String,
    private val onSongClicked: (SongUiModel) -> Unit,
    private val onAddSongClicked: () -> Unit,
    private val onPlayerClicked: (String) -> Unit,
    private val onMicClicked: (Pair<Int, Int>) -> Unit,
) : ListAdapter<MusicListItem, SongItemViewHolder>(SongDiffCallback) {

    /**
     * Any type outside 1 to 4 throws, so a new item kind needs a case both here and in
     * getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongItemViewHolder = when (viewType) {
        1 -> {
            val inflater = LayoutInflater.from(parent.context)
            val rootView = inflater.inflate(R.layout.loading_song_item, parent, false)
            val binding = ContainerBinding.bind(rootView)
            SongItemViewHolder.LoadingSongViewHolder(binding)
        }
        2 -> {
            val inflater = LayoutInflater.from(parent.context)
            val rootView = inflater.inflate(R.layout.song_item, parent, false)
            val binding = ContentBinding.bind(rootView)
            SongItemViewHolder.SongViewHolder(binding, onSongClicked, onMicClicked)
        }
        3 -> {
            val inflater = LayoutInflater.from(parent.context)
            val rootView = inflater.inflate(R.layout.song_contextual_player_item, parent, false)
            val binding = SongContextualPlayerBinding.bind(rootView)
            SongItemViewHolder.SongContextualPlayerViewHolder(binding, textToShowOnButton, onAddSongClicked, onPlayerClicked, onMicClicked)
        }
        4 -> {
            val inflater = LayoutInflater.from(parent.context)
            val rootView = inflater.inflate(R.layout.loading_page_item, parent, false)
            val binding = FrameBinding.bind(rootView)
            SongItemViewHolder.LoadingPageViewHolder(binding)
        }
        else -> throw IllegalStateException("How did you end up here? ViewType $viewType is not supported.")
    }

    override fun onBindViewHolder(holder: SongItemViewHolder, position: Int) {
        // currentList is the list last applied by ListAdapter, so positions always refer to what
        // the RecyclerView is currently showing.
        holder.bind(currentList[position])
    }

    override fun getItemViewType(position: Int): Int = when (currentList[position]) {
        is MusicListItem.LoadingSong -> 1
        is MusicListItem.Song -> {
            // Selection decides the view type. A song at position 5 with isSelected true gets type
            // 3 and the player layout, and once it is deselected it gets type 2 and is rebound in
            // a plain song holder.
            when ((currentList.get(position) as MusicListItem.Song).song.isSelected) {
                true -> 3
                false -> 2
            }
        }
        is MusicListItem.LoadingPage -> 4
    }
}
