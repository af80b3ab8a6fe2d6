package music

/**
 * One-off actions of the music player screen; the player posts none yet.
 */
sealed class MusicPlayerAction
