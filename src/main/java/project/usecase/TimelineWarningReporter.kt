/*
 * Runs its two policies in list order and returns the first non-null state, so a
 * LongClipCountPolicy state takes precedence over TransitionCountPolicy. Each new state is logged
 * as an ErrorOccurred event built from an InvalidTimelineException. The set of reported states
 * lives as long as the instance and is never cleared.
 */
package project.usecase

import analytics2.AnalyticsEvent
import analytics2.EventLogger
import app.clip.TimelineDescription2 as TimelineDescription
import app.domain.repository.TimelineFactory
import app.editor.model.ClipState
import errors.toErrorInfo
import domain.timeline.exceptions.InvalidTimelineException

/**
 * Returns the first state reported by the policies and logs each distinct state once.
 */
internal class TimelineWarningReporter(
    private val logger: EventLogger
) : TimelineFactory {

    /**
     * The order of this list decides which policy's state wins when both would report.
     */
    private val policies = listOf(
        LongClipCountPolicy(),
        TransitionCountPolicy()
    )

    /**
     * Remembers every state already logged, so repeated checks at many times log each distinct
     * state at most once per reporter.
     */
    private val reportedWarnings = mutableSetOf<ClipState>()

    override fun createTimeline(
        timelineDescription: TimelineDescription,
        timeMicros: Long
    ): ClipState? {
        for (policy in policies) {
            val warning = policy.createTimeline(timelineDescription, timeMicros)
            if (warning != null) {
                if (!reportedWarnings.contains(warning)) {
                    logger.log(
                        AnalyticsEvent.ErrorOccurred(
                            InvalidTimelineException(warning).toErrorInfo(
                            )
                        )
                    )
                    reportedWarnings += warning
                }

                // The state is returned on every call, even when it was logged earlier and logging
                // is skipped.
                return warning
            }
        }

        return null
    }
}
