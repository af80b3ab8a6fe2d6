/*
 * Describes a song collection: identifier, name, cover, visibility, song count.
 */
package music.model

data class MusicCollection(
    val identifier: String,
    val name: String,
    val coverUrl: String,
    val isHidden: Boolean,
    val songsCount: Int,
    val coverPlaceholder: CoverPlaceholder
)
