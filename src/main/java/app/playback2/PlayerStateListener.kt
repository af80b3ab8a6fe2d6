package app.playback2

import graphics.gl.Lifecycle

/**
 * Listener for playback position updates; it also receives the Lifecycle callbacks it extends.
 */
interface PlayerStateListener : Lifecycle {
    /**
     * Called with the current playback position.
     *
     * @param time the current position
     * @param duration the total duration
     * @param isPlaying whether the playback is currently playing
     * @param speed the current playback speed
     */
    fun onPositionChanged(time: Int, duration: Int, isPlaying: Boolean, speed: Float)
}
