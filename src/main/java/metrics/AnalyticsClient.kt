package metrics

/**
 * A destination for named metrics with string parameters.
 */
interface AnalyticsClient {
    fun logEvent(name: String, params: Map<String, String>)
}
