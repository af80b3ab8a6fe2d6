/*
 * Turns app setup and export events into debug log events under the "splice" label. onEvent
 * matches each event type and picks a two-part event name from the companion object. It also picks
 * a status level and a property map that buildEventProperties fills from whichever fields that
 * event carries. Failure events take their status from the error severity through toStatusCode and
 * also pass the error message. Every other handled event uses status 4, and event types that are
 * not handled are ignored.
 */
package analytics.export

import analytics2.AnalyticsEvent
import analytics2.EventListener
import app.editor.model.ProjectSettings
import app.editor.model.Resolution
import app.editor.telemetry.ErrorCategories
import app.debug.event.logEvent
import app.debug.event.withLabel
import com.dormevan.splice.domain.timeline.entities.ExportSettings
import debug.event.DebugEventSink
import debugevents.DebugEventLogger

/**
 * ralvoLix is used only once, to derive the labelled sink, and is not kept.
 */
class ExportAnalyticsTracker(ralvoLix: DebugEventLogger) : EventListener {
    /**
     * Every event this class logs goes through this one labelled sink.
     */
    private val analytics: DebugEventSink = ralvoLix.withLabel("splice")

    /**
     * Each argument that is null is left out of the map, so a call with no arguments gives an
     * empty map. For example, projectId "p1" with completionDuration 1200 gives {project_id=p1,
     * completion_duration=1200}. Resolution, frame rate and bit rate are logged by their name
     * property, not as objects.
     */
    private fun buildEventProperties(projectId: String? = null,
        exportError: Int? = null,
        resolution: Resolution? = null,
        frameRate: ProjectSettings.FrameRate? = null,
        bitRate: ExportSettings.BitRate? = null,
        completionDuration: Long? = null
    ): Map<String, Any> = buildMap {
        projectId?.let { put("project_id", it) }
        // The raw domain number is not logged; it is replaced by the key that ErrorCategories
        // returns for it.
        exportError?.let { put("error_domain", ErrorCategories.categoryKey(it)) }
        resolution?.let { put("export_resolution", it.name) }
        frameRate?.let { put("export_fps", it.name) }
        bitRate?.let { put("export_bitrate", it.name) }
        completionDuration?.let { put("completion_duration", it) }
    }

    /**
     * Export events copy resolution, fps and bit rate from their ExportSettings, so those keys sit
     * next to project_id. ExportShared logs only the project id, and setup events never carry one.
     */
    override fun onEvent(event: AnalyticsEvent) {
        when (event) {
            is AnalyticsEvent.AppSetupStarted -> analytics.logEvent(setupStartedEvent, status = 4)
            is AnalyticsEvent.AppSetupCompleted -> analytics.logEvent(
                eventName = setupCompletedEvent,
                status = 4,
                properties = buildEventProperties(
                    completionDuration = event.setupDurationMillis
                )
            )

            is AnalyticsEvent.AppSetupFailed -> analytics.logEvent(
                eventName = setupFailedEvent,
                status = event.error.severity.toStatusCode(),
                message = event.error.message,
                properties = buildEventProperties(
                    exportError = event.error.domain
                )
            )

            is AnalyticsEvent.ExportStarted -> analytics.logEvent(
                eventName = exportStartedEvent,
                status = 4,
                properties = buildEventProperties(
                    projectId = event.projectId,
                    resolution = event.exportSettings.resolution,
                    frameRate = event.exportSettings.fps,
                    bitRate = event.exportSettings.bitRate
                )
            )

            is AnalyticsEvent.ExportCancelled -> analytics.logEvent(
                eventName = exportCancelledEvent,
                status = 4,
                properties = buildEventProperties(
                    projectId = event.projectId,
                    resolution = event.exportSettings.resolution,
                    frameRate = event.exportSettings.fps,
                    bitRate = event.exportSettings.bitRate
                )
            )

            is AnalyticsEvent.ExportCompleted -> analytics.logEvent(
                eventName = exportCompletedEvent,
                status = 4,
                properties = buildEventProperties(
                    projectId = event.projectId,
                    resolution = event.exportSettings.resolution,
                    frameRate = event.exportSettings.fps,
                    bitRate = event.exportSettings.bitRate
                )
            )

            is AnalyticsEvent.ExportFailed -> analytics.logEvent(
                eventName = exportFailedEvent,
                status = event.error.severity.toStatusCode(),
                message = event.error.message,
                properties = buildEventProperties(
                    projectId = event.projectId,
                    exportError = event.error.domain,
                    resolution = event.exportSettings.resolution,
                    frameRate = event.exportSettings.fps,
                    bitRate = event.exportSettings.bitRate
                )
            )

            is AnalyticsEvent.ExportShared -> analytics.logEvent(
                eventName = exportSharedEvent,
                status = 4,
                properties = buildEventProperties(
                    projectId = event.projectId
                )
            )

            else -> Unit
        }
    }

    // Maps an error severity to the status level attached to the logged event.
    fun Int.toStatusCode(): Int = when (this) {
        // Severity 1 gets the same status 4 that non-failure events use, 2 gives 3 and 3 gives 1.
        // Any other severity throws, and because onEvent calls this while building a failure
        // event, the exception leaves onEvent and nothing is logged.
        1 -> 4
        2 -> 3
        3 -> 1
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Each event name is a list of two parts, category then action, passed to logEvent as
     * eventName.
     */
    companion object {
        private val setupStartedEvent = listOf("setup", "started")
        private val setupCompletedEvent = listOf("setup", "completed")
        private val setupFailedEvent = listOf("setup", "failed")

        private val exportStartedEvent = listOf("export", "started")
        private val exportCancelledEvent = listOf("export", "cancelled")
        private val exportCompletedEvent = listOf("export", "completed")
        private val exportFailedEvent = listOf("export", "failed")
        private val exportSharedEvent = listOf("export", "shared")
    }
}
