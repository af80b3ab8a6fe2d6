/*
 * Matches music list rows for a DiffUtil-backed list: the two loading placeholders count as the
 * same item whenever their kinds match, and songs pair up by song id. Equals then decides whether
 * a matched row must rebind.
 */
package app.music.ui

import androidx.recyclerview.widget.DiffUtil
import app.music.model.MusicListItem

object SongDiffCallback : DiffUtil.ItemCallback<MusicListItem>() {

    override fun areItemsTheSame(oldItem: MusicListItem, newItem: MusicListItem): Boolean {
        return when (oldItem) {
            is MusicListItem.LoadingSong -> newItem is MusicListItem.LoadingSong
            is MusicListItem.LoadingPage -> newItem is MusicListItem.LoadingPage
            is MusicListItem.Song ->  (newItem is MusicListItem.Song && oldItem.song.id == newItem.song.id)
        }
    }

    override fun areContentsTheSame(oldItem: MusicListItem, newItem: MusicListItem): Boolean {
        return oldItem == newItem
    }

}
