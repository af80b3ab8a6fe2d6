package app.audio

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer

internal class ExoPlayerFactoryImpl(
    private val context: Context
) : ExoPlayerFactory {
    /**
     * Each call makes its own builder, so every call returns a new player.
     */
    override fun createPlayer(): ExoPlayer {
        val builder = ExoPlayer.Builder(context)
        // A builder may only produce one player
        return builder.build()
    }
}
