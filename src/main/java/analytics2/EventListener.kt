package analytics2

/**
 * One analytics destination; bound in Koin next to its tracker and collected by the EventLogger.
 */
interface EventListener {
    fun onEvent(event: AnalyticsEvent)
}
