/*
 * Describes a transition by its id, start time, duration and type, and returns its
 * VideoTransitionDescription.
 */
package app.editor.model

import app.clip.VideoTransitionDescription

interface TimelineOwner {
    val id: String
    val startTime: Long
    val duration: Long
    val type: Transition
    fun getTimeline(): VideoTransitionDescription
}
