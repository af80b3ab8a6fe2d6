package app.audio

import hg.r_2

/**
 * Supplies the player instances that the audio player drives.
 */
interface ExoPlayerFactory {
    fun createPlayer(): r_2
}
