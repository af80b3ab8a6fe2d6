/*
 * Translates ExoPlayer playback callbacks into the owner's PlayerState and drives its progress
 * reporting. Each mapped state is written into owner.state and then passed to owner.stateListener.
 * While the player is READY with playWhenReady set, a coroutine on owner.scope reports progress
 * every PROGRESS_INTERVAL_MS until the state changes.
 */
package app.audio

import app.tracks.PlayerState
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PlayerEventListener(
    private val owner: ExoAudioPlayer,
    private val exoPlayer: ExoPlayer
) : Player.Listener {
    // Playback states: 1 idle, 2 buffering, 3 ready, 4 ended
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            1 -> owner.state = PlayerState.IDLE
            2 -> {
                // Buffering splits by intent: playWhenReady true gives LOADING_PLAY, and false
                // gives LOADING_PAUSE.
                owner.state = if (exoPlayer.playWhenReady) PlayerState.LOADING_PLAY else PlayerState.LOADING_PAUSE
            }

            3 -> {
                if (exoPlayer.playWhenReady) {
                    owner.state = PlayerState.PLAYING
                    // READY can arrive again through onPlayWhenReadyChanged, so the old loop is
                    // cancelled before a new one starts, keeping at most one running.
                    owner.progressJob?.cancel()
                    // Reports position and duration in microseconds while playing
                    owner.progressJob = owner.scope.launch {
                        // This is checked each tick, so the loop ends once a later callback sets
                        // any other state. It reads owner.player, which is null after play().
                        while (owner.state == PlayerState.PLAYING) {
                            owner.progressListener?.invoke(
                                TimeUnit.MILLISECONDS.toMicros(owner.player?.currentPosition ?: 0L),
                                TimeUnit.MILLISECONDS.toMicros(owner.player?.duration ?: 0L)
                            )
                            delay(ExoAudioPlayer.PROGRESS_INTERVAL_MS)
                        }
                    }
                } else {
                    owner.state = PlayerState.PAUSED
                }
            }

            4 -> {
                owner.state = PlayerState.ENDED
            }

            else -> return
        }
        // Runs for every mapped code, even when the state did not change; unknown codes return
        // above without notifying.
        owner.stateListener?.invoke(owner.state)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // A play-when-ready change passes the playback state back through onPlaybackStateChanged, so the state is re-mapped and the
        // listener fires again.
        onPlaybackStateChanged(exoPlayer.playbackState)
    }
}
