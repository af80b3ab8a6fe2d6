package app.timing

/**
 * Uploads stored events in the background once started.
 */
interface EventUploader {
    /**
     * Starts the uploads, or wakes them when they are already running.
     */
    fun start()
}
