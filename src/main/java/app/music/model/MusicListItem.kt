package app.music.model

/**
 * The rows of a collection's song list: a placeholder row while songs load, a song, or the row
 * that asks for the next page.
 */
sealed class MusicListItem {
    object LoadingSong : MusicListItem()

    data class Song(val song: SongUiModel) : MusicListItem()

    object LoadingPage : MusicListItem()
}
