package app.audio

import android.net.Uri
import app.tracks.MediaPlayer
import app.tracks.PlayerState
import concurrency.Dispatchers
import gi.a_2
import hg.a1_2
import hg.d1
import hg.r_2
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import yl.q0_2

/**
 *  Audio player built on an ExoPlayer instance.
 */
internal class ExoAudioPlayer(
    private val exoPlayerFactory: ExoPlayerFactory,
    dispatcherProvider: Dispatchers
) : MediaPlayer {
    companion object {
        /**
         * Delay between progress reports; 50 ms gives up to 20 reports per second.
         */
        internal const val PROGRESS_INTERVAL_MS = 50L
    }

    /**
     * Guards only the creation of the player in pause.
     */
    private val lock = Any()
    internal var player: r_2? = null
    private var sourceUri: Uri? = null
    internal var progressJob: Job? = null
    internal var stateListener: ((PlayerState) -> Unit)? = null
    override var state: PlayerState = PlayerState.IDLE
        internal set
    internal var progressListener: ((Long, Long) -> Unit)? = null
    /**
     * Progress jobs launched by the event listener run on this main-dispatcher scope.
     */
    internal val scope = CoroutineScope(dispatcherProvider.main())

    override fun release() {
        player?.K0(true)
        if (state == PlayerState.ENDED) {
            player?.I0(0)
        }
    }

    override fun play() {
        cancelProgressJob()
        player?.a()
        player = null
        state = PlayerState.IDLE
    }

    override fun pause() {
        cancelProgressJob()
        synchronized(lock) {
            // The player is created on first use
            if (player == null) {
                player = exoPlayerFactory.createPlayer()
                // The listener is registered once, when the player is created, so state changes
                // reach this object.
                player?.G0(PlayerEventListener(this, player!!))
            }
        }
        // Only when H0 returns more than zero is the current content stopped and cleared and one
        // last progress report sent.
        if ((player?.H0() ?: 0) > 0) {
            player?.stop()
            player?.B0()
            player?.let { it.J0(0, it.H0()) }
            // Values are sent in microseconds: 1500 ms becomes 1,500,000; a missing player reports
            // 0.
            progressListener?.invoke(
                TimeUnit.MILLISECONDS.toMicros(player?.Q0() ?: 0L),
                TimeUnit.MILLISECONDS.toMicros(player?.v0() ?: 0L)
            )
        }


        // Nothing is queued until load has set a uri; load only stores it.
        sourceUri?.let { uri ->
            // Media item for the uri with default settings
            val clipping = a1_2.d_2.a_2()
            val drm = a1_2.f_2.a_2(null)
            val live = a1_2.g_2.a_2()
            a_2.d(drm.b == null || drm.a != null)
            val properties = a1_2.i_2(
                uri,
                null,
                if (drm.a != null) a1_2.f_2(drm, null) else null,
                null,
                Collections.emptyList(),
                null,
                q0_2.p,
                null,
                null
            )
            player?.C0(a1_2("", clipping.a(), properties, live.a(), d1.S, null))
            player?.b()
        }
    }

    override fun load(path: String) {
        // The parsed uri is used on the next pause call, not here.
        cancelProgressJob()
        sourceUri = Uri.parse(path)
    }

    override fun setStateListener(listener: (PlayerState) -> Unit) {
        stateListener = listener
    }

    override fun setProgressListener(listener: (Long, Long) -> Unit) {
        progressListener = listener
    }

    /**
     * Clearing the field leaves no stale job; cancelling a finished job has no effect.
     */
    private fun cancelProgressJob() {
        progressJob?.cancel()
        progressJob = null
    }

    override fun stop() {
        // Progress reporting stops before the player call, so no report follows it.
        cancelProgressJob()
        player?.K0(false)
    }
}
