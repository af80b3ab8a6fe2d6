package qe

/**
 * Logs a named analytics event, such as "subscription_started".
 */
interface AnalyticsTracker {
    fun log(event: String)
}
