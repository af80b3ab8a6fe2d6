/*
 * One-shot UI events: bare objects for playback and dialog actions, and data classes carrying an
 * audio file id and name, a collection to open, or an asset to return as a fragment result.
 */
package app.music.model

import app.editor.model.MediaFile
import com.dormevan.splice.music.entities.MusicCollectionUIModel

sealed class UiEvent {
  object Dismiss : UiEvent()
  object Cancel : UiEvent()
  object Retry : UiEvent()
  object Play : UiEvent()
  data class ShowMissingAudioFileDialog(
    val audioFileId: String
  ) : UiEvent()

  data class OpenAudioFileMenu(
    val audioFileId: String,
    val audioFileName: String,
  ) : UiEvent()

  /**
   * Only assetUrl and audioSource are optional, and both default to null.
   */
  data class SetFragmentResultAsset(
    val assetUrl: String? = null,
    val assetPath: String,
    val name: String,
    val audioType: MediaFile.AudioType,
    val audioSource: MediaFile.AudioSource? = null,
  ) : UiEvent()

  data class NavigateToCollection(val collection: MusicCollectionUIModel) : UiEvent()

  object Pause : UiEvent()
  object Stop : UiEvent()
  object Skip : UiEvent()
}
