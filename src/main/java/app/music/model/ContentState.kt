/*
 * Closed set of screen content states: singleton objects for states that carry no data, and data
 * classes that carry either audio file rows with a keep-screen-on flag or music collections.
 */
package app.music.model

import com.dormevan.splice.music.entities.MusicCollectionUIModel

sealed class ContentState {
  object Loading : ContentState()
  object Refreshing : ContentState()
  object Ready : ContentState()
  object Empty : ContentState()
  object Failure : ContentState()
  object Unavailable : ContentState()
  object Hidden : ContentState()

  data class AudioFileListContent(
    val audioFiles: List<AudioFileUIModel>,
    val shouldKeepScreenOn: Boolean,
  ) : ContentState()

  data class CollectionsContent(
    val collections: List<MusicCollectionUIModel>
  ) : ContentState()
}
