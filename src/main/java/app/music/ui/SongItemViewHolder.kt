/*
 * Holders for song list rows: a plain song row, a song row with player controls, and two loading
 * placeholders. Each holder receives its binding and callbacks at construction. The song holders
 * ignore items that are not songs, and the placeholders draw nothing. Song rows report taps as the
 * model or its id, and report mic taps as the icon's screen position.
 */
package app.music.ui

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.music.model.MusicListItem
import app.music.model.SongUiModel
import app.ui.binding.ContainerBinding
import app.ui.binding.ContentBinding
import app.ui.binding.FrameBinding
import app.ui.binding.SongContextualPlayerBinding
import com.splice.video.editor.R

sealed class SongItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(item: MusicListItem)

    class SongViewHolder(
        private val binding: ContentBinding,
        private val onSongClicked: (SongUiModel) -> Unit,
        private val onMicClicked: (Pair<Int, Int>) -> Unit,
    ) : SongItemViewHolder(binding.root) {

        // The as? cast turns a non-song item into a no-op, so the views keep whatever an earlier
        // bind left in them.
        override fun bind(item: MusicListItem) {
            (item as? MusicListItem.Song)?.song?.let { uiModel ->
                binding.titleText.text = uiModel.title

                val context = binding.root.context
                // The subtitle is a format string filled with the artist name first and the
                // duration second, so the resource's placeholders must take them in that order.
                val text = context.getString(R.string.music_collections_song_subtitle, uiModel.artistName, uiModel.duration)
                binding.subtitleText.text = text

                // isVisible false makes the icon gone, so rows without a vocal track leave no gap
                // where the mic would be.
                binding.icon.isVisible = uiModel.hasVocalTrack

                binding.icon.setOnClickListener {
                    // Reports where the mic icon sits on screen
                    val location = IntArray(2)
                    // getLocationOnScreen fills the array with x then y in screen pixels, so the
                    // pair handed on reads as (x, y), for example (120, 840).
                    binding.icon.getLocationOnScreen(location)
                    onMicClicked(Pair(location[0], location[1]))
                }
                binding.root.setOnClickListener { onSongClicked(uiModel) }
            }
        }
    }

    /**
     * Placeholder rows: bind ignores the item, so only the inflated layout is shown.
     */
    class LoadingSongViewHolder(binding: ContainerBinding) : SongItemViewHolder(binding.root) {

        override fun bind(item: MusicListItem) {
            // No op.
        }
    }

    class LoadingPageViewHolder(binding: FrameBinding) : SongItemViewHolder(binding.root) {

        override fun bind(item: MusicListItem) {
            // No op.
        }
    }

    class SongContextualPlayerViewHolder(
        private val binding: SongContextualPlayerBinding,
        private val textToShowOnButton: String,
        val onAddSongClicked: () -> Unit,
        private val onPlayerClicked: (String) -> Unit,
        @JvmField val onMicClicked: (Pair<Int, Int>) -> Unit,
    ) : SongItemViewHolder(binding.root) {

        companion object {
            const val VIEW_TYPE = 0
        }

        override fun bind(item: MusicListItem) {
            (item as? MusicListItem.Song)?.song?.let { uiModel ->
                binding.name.text = uiModel.title

                val context = binding.root.context
                binding.subtitle.text = context.getString(R.string.music_collections_song_subtitle, uiModel.artistName, uiModel.duration)
                // isGone on the negated flag gives the same result as the plain row: the mic shows
                // only for songs with a vocal track.
                binding.micIcon.isGone = !uiModel.hasVocalTrack

                binding.addButton.text = textToShowOnButton
                binding.addButton.setOnClickListener { onAddSongClicked() }

                binding.playButton.setPlayPauseListener { onPlayerClicked(uiModel.id) }
                // The play button's look is re-read from the song's playbackState on every bind,
                // and a tap on it sends only the song id.
                binding.playButton.bindState(uiModel.playbackState)
                binding.micIcon.setOnClickListener {
                    // Reports where the mic icon sits on screen
                    val location = IntArray(2)
                    binding.micIcon.getLocationOnScreen(location)
                    onMicClicked(Pair(location[0], location[1]))
                }
            }
        }
    }
}
