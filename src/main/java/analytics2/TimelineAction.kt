/*
 * Four singleton timeline edits, adding or changing a clip or overlay, each with a string label.
 */
package analytics2

sealed class TimelineAction(
    val label: String
) {
    object AddClip : TimelineAction("addClip")
    object ChangeClip : TimelineAction("changeClip")
    object AddOverlay : TimelineAction("addOverlay")
    object ChangeOverlay : TimelineAction("changeOverlay")
}
