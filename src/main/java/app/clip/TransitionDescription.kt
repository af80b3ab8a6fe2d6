/*
 * Describes a transition by id, optional in point, duration and type. The input form also holds a
 * nullable TimelineOwner. copy replaces only the duration and type, and keeps the id, in point and
 * owner.
 */
package app.clip

import app.editor.model.Transition

sealed class TransitionDescription: Identifiable {

    abstract override val id: String

    abstract override val inPointMicros: Long?

    abstract val durationOnTimelineMicros: Long?

    abstract val type: Transition

    abstract fun copy(
        durationOnTimelineMicros: Long,
        type: Transition,
    ): TransitionDescription

    /**
     * Here the duration is declared as a non-null Long, which narrows the nullable abstract
     * property. Through this class it is therefore never null.
     */
    data class InputVideoTransitionDescriptionImpl(
        override val id: String,
        override val inPointMicros: Long?,
        override val durationOnTimelineMicros: Long,
        override val type: Transition,
        val transition: app.editor.model.TimelineOwner?,
    ) : TransitionDescription() {

        override fun copy(
            durationOnTimelineMicros: Long,
            type: Transition,
        ): TransitionDescription {
            return InputVideoTransitionDescriptionImpl(
                id,
                inPointMicros,
                durationOnTimelineMicros,
                type,
                transition,
            )
        }
    }

    companion object {

    }
}
