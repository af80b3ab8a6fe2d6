/*
 * Forwards app setup and export events to a Pico EventManager as debug events. onEvent turns each
 * handled AnalyticsEvent into an ExportState. sendEvent then takes a level, message, category,
 * domain and extra map from that state and logs them. The EventManager is resolved lazily on the
 * first sent event, so a missing Koin definition only fails at that point.
 */
package analytics.tracking

import analytics2.AnalyticsEvent
import analytics2.EventListener
import app.export.state.ExportState
import app.timeline.TimelineUtils.logDebugEvent
import pico.EventManager
import app.editor.telemetry.EditorStageNames
import app.editor.telemetry.ErrorCategories

/**
 * Forwards app setup and export events to Pico.
 */
class PicoEventTracker(
    private val lazyPico: Lazy<EventManager> = lazy(PicoClientFactory.instance),
) : EventListener {
    override fun onEvent(event: AnalyticsEvent) {

        // Setup start and completion map to Idle and Finished, and each export event carries its
        // project id. Unhandled event types send nothing.
        when (event) {
            is AnalyticsEvent.AppSetupStarted -> sendEvent(ExportState.Idle)
            is AnalyticsEvent.AppSetupCompleted -> sendEvent(ExportState.Finished)
            is AnalyticsEvent.AppSetupFailed -> sendEvent(ExportState.AppSetupFailed(event.error))
            is AnalyticsEvent.ExportStarted -> sendEvent(ExportState.ExportStarted(event.projectId))
            is AnalyticsEvent.ExportCancelled -> sendEvent(
                ExportState.ExportCancelled(
                    event.projectId
                )
            )

            is AnalyticsEvent.ExportCompleted -> sendEvent(
                ExportState.ExportCompleted(
                    event.projectId
                )
            )

            is AnalyticsEvent.ExportFailed -> sendEvent(
                ExportState.ExportFailed(
                    event.projectId,
                    event.error
                )
            )

            is AnalyticsEvent.ExportShared -> sendEvent(ExportState.ExportShared(event.projectId))
            else -> Unit
        }
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    private fun sendEvent(state: ExportState) {
        // Maps the state's severity onto the level passed to Pico.
        val progressState = when (severityOrdinal(state)) {
            // Example: ExportFailed with titleRes 1 gives ordinal 1 and level 3, a failed state
            // with any other titleRes gives level 2, and a non-failed state gives level 5.
            // severityOrdinal returns only 0, 1 or 2.
            0 -> 2
            1 -> 3
            2 -> 5
            else -> throw NoWhenBranchMatchedException()
        }

        // A non-null message on the state takes priority over the fixed per-state event name.
        val progressMessage =
            state.message ?: when (state) {
                ExportState.Idle -> "app_setup_started"
                is ExportState.Finished -> "app_setup_completed"
                is ExportState.AppSetupFailed -> "app_setup_failed"
                is ExportState.ExportCompleted -> "export_completed"
                is ExportState.ExportFailed -> "export_failed"
                is ExportState.ExportStarted -> "export_started"
                is ExportState.ExportCancelled -> "export_cancelled"
                is ExportState.ExportShared -> "export_shared"
            }


        // The category is always derived from iconRes, even when it is 0.
        val progressProject = EditorStageNames.stageName(state.iconRes)
        // A hintRes of 0 means no domain, so null is sent instead of a looked-up name.
        val progressLabel =
            if (state.hintRes == 0) null else ErrorCategories.categoryName(state.hintRes)

        // The five export states add their project id under project_id, while the setup states
        // send an empty map.
        val extra = when (state) {
            is ExportState.ExportCompleted -> mapOf(
                "project_id" to state.projectId
            )

            is ExportState.ExportCancelled -> mapOf(
                "project_id" to state.projectId
            )

            is ExportState.ExportFailed -> mapOf(
                "project_id" to state.projectId
            )

            is ExportState.ExportStarted -> mapOf(
                "project_id" to state.projectId
            )

            is ExportState.ExportShared -> mapOf(
                "project_id" to state.projectId
            )

            else -> emptyMap()
        }

        // The first access resolves the EventManager, and later calls reuse the same instance.
        val eventManager = lazyPico.value
        eventManager.logDebugEvent(
            severity = progressState,
            message = progressMessage,
            category = progressProject,
            domain = progressLabel,
            info = extra
        )
    }

    /**
     * 0 for a failed state of severity error or critical, 1 for a failed state of severity warning,
     * 2 for the states without an error.
     */
    private fun severityOrdinal(state: ExportState): Int = when (state) {
        is ExportState.AppSetupFailed, is ExportState.ExportFailed -> if (state.titleRes == 1) 1 else 0
        else -> 2
    }
}
