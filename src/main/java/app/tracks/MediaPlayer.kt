package app.tracks

/**
 * Playback contract: load a file, then drive it with play, pause and stop. State and progress
 * changes arrive through the listeners set here.
 */
interface MediaPlayer {

    /**
     * Current player state
     * */
    val state: PlayerState

    /**
     * Set player state listener
     *
     * @param listener listener receiving state updates
     * */
    fun setStateListener(listener: (PlayerState) -> Unit)

    /**
     * Set player progress listener.
     *
     * @param listener listener receiving progress updates
     * */
    fun setProgressListener(listener: (Long, Long) -> Unit)

    /**
     * Loads the file for playback.
     *
     * @param videoFilePath the path of the desired file
     * */
    fun load(videoFilePath: String)

    /**
     * Starts the playback
     * */
    fun play()

    /**
     * Pauses the playback
     * */
    fun pause()

    /**
     * Stops playback
     * */
    fun stop()

    /**
     * Performs a resource cleanup
     * */
    fun release()
}
