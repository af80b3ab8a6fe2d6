/*
 * Sends each event to every listener, in list order; an empty list does nothing.
 */
package analytics.tracking

import analytics2.AnalyticsEvent
import analytics2.EventListener
import analytics2.EventLogger

class CompositeEventLogger(
    private val loggers: List<EventListener>
) : EventLogger {
    override fun log(event: AnalyticsEvent) {
        loggers.map { it.onEvent(event) }
    }
}
