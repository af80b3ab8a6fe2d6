/*
 * Wraps one lazily built ExoPlayer as a MediaPlayer and publishes its state and progress. load()
 * only stores the uri. pause() builds the player on its first call, clears any old items and
 * prepares the stored uri. release() starts playback, stop() holds it, and play() tears the player
 * down. PlayerEventListener maps player callbacks into state and stateListener and runs a progress
 * loop on scope; load, pause, play and stop each cancel that loop first.
 */
package app.audio

import android.net.Uri
import app.tracks.MediaPlayer
import app.tracks.PlayerState
import concurrency.Dispatchers
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 *  Audio player built on an ExoPlayer instance.
 */
internal class ExoAudioPlayer(
    private val exoPlayerFactory: ExoPlayerFactory,
    dispatcherProvider: Dispatchers
) : MediaPlayer {
    companion object {
        /**
         * At 50 ms per tick, the progress listener gets about 20 reports per second while playing.
         */
        internal const val PROGRESS_INTERVAL_MS = 50L
    }

    /**
     * Guards only the check-and-create of player in pause().
     */
    private val lock = Any()
    internal var player: ExoPlayer? = null
    private var sourceUri: Uri? = null
    internal var progressJob: Job? = null
    internal var stateListener: ((PlayerState) -> Unit)? = null
    /**
     * PlayerEventListener writes this as it maps ExoPlayer callbacks; play() resets it to IDLE
     * without calling stateListener.
     */
    override var state: PlayerState = PlayerState.IDLE
        internal set
    internal var progressListener: ((Long, Long) -> Unit)? = null
    internal val scope = CoroutineScope(dispatcherProvider.main())

    override fun release() {
        // Setting playWhenReady makes the listener re-map the playback state, so READY becomes
        // PLAYING and starts the progress loop. With no player yet, this does nothing.
        player?.playWhenReady = true
        if (state == PlayerState.ENDED) {
            // After ENDED, seeking to 0 lets playback run again from the beginning.
            player?.seekTo(0)
        }
    }

    override fun play() {
        cancelProgressJob()
        // The player is released and dropped, so the next pause() builds and wires a new one.
        player?.release()
        player = null
        state = PlayerState.IDLE
    }

    override fun pause() {
        cancelProgressJob()
        synchronized(lock) {
            // The player is created on first use
            if (player == null) {
                player = exoPlayerFactory.createPlayer()
                // The listener gets both this owner and the new player instance.
                player?.addListener(PlayerEventListener(this, player!!))
            }
        }
        // Only when the player holds media items is the current content stopped and cleared and one
        // last progress report sent.
        if ((player?.mediaItemCount ?: 0) > 0) {
            player?.stop()
            player?.clearMediaItems()
            player?.let { it.removeMediaItems(0, it.mediaItemCount) }
            // Sends a last position and duration, converted from milliseconds to microseconds, so
            // 1500 ms becomes 1500000.
            progressListener?.invoke(
                TimeUnit.MILLISECONDS.toMicros(player?.currentPosition ?: 0L),
                TimeUnit.MILLISECONDS.toMicros(player?.duration ?: 0L)
            )
        }


        // Nothing is set or prepared until load() has stored a uri.
        sourceUri?.let { uri ->
            // Media item for the uri with default settings
            player?.setMediaItem(MediaItem.fromUri(uri))
            player?.prepare()
        }
    }

    override fun load(path: String) {
        cancelProgressJob()
        // Only stores the uri; the player picks it up on the next pause().
        sourceUri = Uri.parse(path)
    }

    override fun setStateListener(listener: (PlayerState) -> Unit) {
        stateListener = listener
    }

    override fun setProgressListener(listener: (Long, Long) -> Unit) {
        progressListener = listener
    }

    private fun cancelProgressJob() {
        progressJob?.cancel()
        progressJob = null
    }

    override fun stop() {
        cancelProgressJob()
        // The listener then maps READY to PAUSED. The cancelled loop would also stop on its own
        // once state leaves PLAYING.
        player?.playWhenReady = false
    }
}
