/*
 * Exposes the video clips, the duration in microseconds, and the effects as a
 * TimelineDescription2.
 */
package app.editor.model

import app.clip.TimelineDescription2 as TimelineDescription

interface Timeline {
    fun getVideoClips(): VideoTimelineOwner<out VideoClip>
    fun getDurationMicros(): Long
    fun getEffects(): TimelineDescription
}
