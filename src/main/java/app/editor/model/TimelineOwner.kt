package app.editor.model

import app.clip.VideoTransitionDescription

/**
 * Unlike Timeline, this returns a VideoTransitionDescription.
 */
interface TimelineOwner {
    fun getTimeline(): VideoTransitionDescription
}
