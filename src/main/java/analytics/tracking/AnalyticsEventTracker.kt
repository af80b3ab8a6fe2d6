/*
 * Turns two kinds of app event into metrics and logs them through an optional AnalyticsClient. The
 * client is resolved lazily on the first metric, through the Koin lookup by default. If that
 * lookup yields null, events are dropped silently. Event types other than the two handled ones are
 * ignored.
 */
package analytics.tracking

import analytics2.AnalyticsEvent
import analytics2.EventListener
import com.dormevan.splice.logging.metrics.entities.Metric
import koin.KoinProvider
import metrics.AnalyticsClient

/**
 * Event tracker handler for analytics.
 */
class AnalyticsEventTracker(
    private val lazyAnalytics: Lazy<AnalyticsClient?> = lazy(AnalyticsClientFactory.instance),
) : EventListener, KoinProvider {

    override fun onEvent(event: AnalyticsEvent) = when (event) {
        is AnalyticsEvent.EditElementSelected -> sendMetric(
            Metric.ElementSelected(event.projectID, event.elementType)
        )

        is AnalyticsEvent.PermissionRequested -> sendMetric(
            Metric.ProjectInitialized
        )

        else -> Unit
    }

    private fun sendMetric(metric: Metric) {
        // Metric data values are stringified because the client takes only String parameters.
        lazyAnalytics.value?.logEvent(
            name = metric.id,
            params = metric.data.mapValues { it.value.toString() },
        )
    }
}
