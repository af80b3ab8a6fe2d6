/*
 * Immutable snapshot the audio toolbar works from: every audio track, the selected track and clip,
 * playhead, timeline duration and the selected toolbar item, null when none.
 */
package app.toolbar

import app.clip.AudioClipDescription2
import app.clip.AudioTrackDescription2
import app.editor.action2.ClipProperty

data class AudioToolbarManagerState(
  val trackDescriptionList: List<AudioTrackDescription2>,
  val trackDescription: AudioTrackDescription2,
  val audioClip: AudioClipDescription2,
  val playhead: Long,
  val timelineDurationMicros: Long,
  val selectedToolbarItemType: ClipProperty?,
)
