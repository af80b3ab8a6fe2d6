package experiments

/**
 * Reports the experiment segments the backend assigns, once started.
 */
interface ExperimentsSegmentReceivedManager {
    fun start()
}
