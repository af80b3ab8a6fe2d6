/*
 * Groups the songs and collections returned together by a search.
 */
package music.model

data class MusicSearchResults(
    val songs: List<Song>,
    val collections: List<MusicCollection>
)
