/*
 * Holds one audio file's display text, selection flag and nullable play-button state.
 */
package app.music.model

import player.state.PlayButtonState

data class AudioFileUIModel(
  val identifier: String,
  val name: String,
  val subtitle: String,
  val duration: String,
  val isSelected: Boolean,
  val musicPlayerUIModel: PlayButtonState?,
)
