package app.audio

import android.content.Context
import gi.a_2
import hg.c2_2
import hg.r_2

internal class ExoPlayerFactoryImpl(
    private val context: Context
) : ExoPlayerFactory {
    /**
     * Each call makes its own builder, so every call returns a new player.
     */
    override fun createPlayer(): r_2 {
        val builder = r_2.b_2(context)
        // A builder may only produce one player
        a_2.d(!builder.r)
        builder.r = true
        return c2_2(builder)
    }
}
