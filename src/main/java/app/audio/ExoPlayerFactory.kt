/*
 * Creates ExoPlayer instances; ExoAudioPlayer calls createPlayer() for each player it builds in
 * pause().
 */
package app.audio

import com.google.android.exoplayer2.ExoPlayer

interface ExoPlayerFactory {
    fun createPlayer(): ExoPlayer
}
