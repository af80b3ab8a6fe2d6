/*
 * Describes a video transition read from a TimelineOwner, copying its id, start, duration and type
 * when the object is built. copy, and toTimelineItem through it, produce an
 * InputVideoTransitionDescriptionImpl. That result keeps the id, the start point and the source
 * transition but may take a new duration or type.
 */
package app.clip

import app.editor.model.TimelineOwner
import app.editor.model.Transition

sealed class VideoTransitionDescription : TimelineItem {

    abstract override val durationOnTimelineMicros: Long
    abstract val type: Transition


    /**
     * Calls copy with its defaults, so the result has this description's duration and type.
     */
    override fun toTimelineItem() = copy()
    abstract fun copy(
        durationOnTimelineMicros: Long = this.durationOnTimelineMicros,
        type: Transition = this.type,
    ): TransitionDescription

    class OutputVideoTransitionDescriptionImpl(val transition: TimelineOwner) :
        VideoTransitionDescription() {
        override val id = transition.id
        /**
         * With the inherited endMicros, a start of 1_000_000 and a duration of 250_000 place the
         * end at 1_250_000.
         */
        override val inPointMicros = transition.startTime
        override val durationOnTimelineMicros = transition.duration
        override val type = transition.type
        override fun copy(
            durationOnTimelineMicros: Long,
            type: Transition,
        ) = TransitionDescription.InputVideoTransitionDescriptionImpl(
            id,
            inPointMicros,
            durationOnTimelineMicros,
            type,
            transition
        )

        /**
         * Compares the stored values and the wrapped transition, and hashCode combines the same
         * five values in the same order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OutputVideoTransitionDescriptionImpl) return false
            if (id != other.id) return false
            if (inPointMicros != other.inPointMicros) return false
            if (durationOnTimelineMicros != other.durationOnTimelineMicros) return false
            if (type != other.type) return false
            if (transition != other.transition) return false
            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + inPointMicros.hashCode()
            result = 31 * result + durationOnTimelineMicros.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + transition.hashCode()
            return result
        }

        override fun toString() =
            "OutputVideoTransitionDescriptionImpl(id=$id, inPointMicros=$inPointMicros, " +
                "durationOnTimelineMicros=$durationOnTimelineMicros, type=$type, transition=$transition)"
    }
}
