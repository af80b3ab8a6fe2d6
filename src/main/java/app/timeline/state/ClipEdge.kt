/*
 * Names the two ends of a clip, its start and its end.
 */
package app.timeline.state

enum class ClipEdge {
    START, END
}
