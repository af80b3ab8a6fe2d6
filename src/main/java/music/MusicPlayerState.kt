/*
 * Immutable snapshot of the music player screen: time labels, waveform, playhead fraction, play
 * button, title and artist.
 */
package music

import player.state.PlayButtonState
import app.timeline.state.WaveformViewManagerState

data class MusicPlayerState(
    val durationLabel: String,
    val currentPlaybackLabel: String,
    val waveformViewManagerState: WaveformViewManagerState,
    val playHeadProgress: Float,
    val musicPlayerButton: PlayButtonState,
    val audioTitle: String,
    val artistName: String
)
