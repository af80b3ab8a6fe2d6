/*
 * Lists three track kinds in declared order: overlay, video, audio.
 */
package app.timeline.state

enum class TrackType {
    OVERLAY,
    VIDEO,
    AUDIO
}
