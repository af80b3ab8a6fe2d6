/*
 * Holds a voice recording's timeline start and duration in microseconds.
 */
package app.timeline.state

data class VoiceRecordingClipManagerState(
    val inPointMicros: Long,
    val durationOnTimelineMicros: Long,
)
