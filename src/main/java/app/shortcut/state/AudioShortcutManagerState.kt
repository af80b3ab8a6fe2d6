package app.shortcut.state

import app.clip.AudioClipDescription2
import app.clip.AudioTrackDescription2
import app.timeline.state.AnchorViewPosition

/**
 * Unlike the video states, also holds every audio track and the timeline length in micros.
 */
data class AudioShortcutManagerState(
    val trackDescriptionList:List<AudioTrackDescription2>,
    val trackDescription: AudioTrackDescription2,
    val audioClip: AudioClipDescription2,
    val playhead: Long,
    val timelineDurationMicros: Long,
    val anchorViewPosition: AnchorViewPosition
)
