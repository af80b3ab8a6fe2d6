/*
 * Declares building a nullable ClipState from a timeline description and a Long clock value.
 */
package app.domain.repository

import app.clip.TimelineDescription2 as TimelineDescription
import app.editor.model.ClipState

interface TimelineFactory {
    fun createTimeline(descriptor: TimelineDescription, clock: Long): ClipState?
}
