/*
 * A list entry that is either an empty placeholder or one wrapped music collection.
 */
package app.music.model

import com.dormevan.splice.music.entities.MusicCollectionUIModel

sealed class CollectionListItem {
  object Empty : CollectionListItem()
  data class CollectionItem(val uiModel: MusicCollectionUIModel) : CollectionListItem()
}
