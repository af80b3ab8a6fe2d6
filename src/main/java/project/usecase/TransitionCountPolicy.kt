/*
 * Counts only overlays that are VideoClipDescription instances and active at timeMicros, and
 * compares that count with the limit. Overlays of any other type never count toward it.
 */
package project.usecase

import app.clip.TimelineDescription2 as TimelineDescription
import app.clip.VideoClipDescription
import app.domain.repository.TimelineFactory
import app.editor.model.ClipState
import app.flatbuffers.isInRange

/**
 * Reports an error state when too many video clip overlays are active at the given time.
 */
internal class TransitionCountPolicy : TimelineFactory {

    override fun createTimeline(
        timelineDescription: TimelineDescription,
        timeMicros: Long
    ): ClipState? {
        val transitionCount =
            timelineDescription.overlays.fold(0) { accumulator, overlayDescription ->
                if (overlayDescription is VideoClipDescription
                    && overlayDescription.isInRange(timeMicros)
                ) {
                    accumulator + 1
                } else {
                    accumulator
                }
            }

        // Example: 7 active video-clip overlays give ErrorState, while exactly 6 give null,
        // because the comparison is strictly greater than.
        return if (transitionCount > TRANSITION_LIMIT) {
            ClipState.ErrorState
        } else {
            null
        }
    }

    companion object {
        /**
         * This is the largest number of simultaneous video-clip overlays that still yields no
         * state.
         */
        private const val TRANSITION_LIMIT = 6
    }
}
