/*
 * Counts the overlays whose range contains timeMicros and maps that count to a state. The higher
 * limit is checked first, and null means no warning.
 */
package project.usecase

import app.clip.TimelineDescription2 as TimelineDescription
import app.domain.repository.TimelineFactory
import app.editor.model.ClipState
import app.flatbuffers.isInRange

/*
 * Reports a timeline state when too many overlays are active at the given time.
 */
internal class LongClipCountPolicy : TimelineFactory {

    override fun createTimeline(
        timelineDescription: TimelineDescription,
        timeMicros: Long
    ): ClipState? {
        val clipPlaceholderCount =
            timelineDescription.overlays.fold(0) { accumulator, overlayDescription ->
                if (overlayDescription.isInRange(timeMicros)) {
                    accumulator + 1
                } else {
                    accumulator
                }
            }

        // Example: 29 to 31 active overlays give LoadingState, 32 or more give EmptyState, and 28
        // or fewer give null. The hard-limit branch must come first, because any count above 31
        // also exceeds 28.
        return when {
            clipPlaceholderCount > CLIP_HARD_LIMIT -> ClipState.EmptyState
            clipPlaceholderCount > CLIP_LIMIT -> ClipState.LoadingState
            else -> null
        }
    }

    companion object {
        private const val CLIP_HARD_LIMIT = 31
        private const val CLIP_LIMIT = 28
    }
}
