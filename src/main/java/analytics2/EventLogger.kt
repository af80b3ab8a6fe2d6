package analytics2

/**
 * Logs the app's analytics events; the one bound in Koin hands each event to every EventListener.
 */
interface EventLogger {
    fun log(event: AnalyticsEvent)
}
