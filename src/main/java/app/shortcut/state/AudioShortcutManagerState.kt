/*
 * Snapshot the audio shortcut menu reads: all audio tracks, the selected track and clip, the
 * playhead, the timeline duration and the anchor position.
 */
package app.shortcut.state

import app.clip.AudioClipDescription2
import app.clip.AudioTrackDescription
import app.timeline.state.AnchorViewPosition

data class AudioShortcutManagerState(
    val trackDescription: List<AudioTrackDescription>,
    val audioTrack: AudioTrackDescription,
    val audioClip: AudioClipDescription2,
    val playhead: Long,
    val timelineDurationMicros: Long,
    val anchorViewPosition: AnchorViewPosition
)
