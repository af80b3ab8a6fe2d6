/*
 * Builds a TransitionDescription from only a duration and a type. No id or in point is passed.
 */
package app.clip

import app.editor.model.Transition

interface TransitionDescriptionFactory {

    fun createTransitionDescription(
        durationOnTimelineMicros: Long,
        type: Transition,
    ): TransitionDescription
}
