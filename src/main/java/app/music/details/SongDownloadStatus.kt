package app.music.details

/**
 * Values of MusicViewModelState.songDownloadStatus: no download, a catalog song being fetched, or
 * a fetch that failed.
 */
object SongDownloadStatus {
    const val DEFAULT = 1
    const val LOADING = 2
    const val ERROR = 3
}
