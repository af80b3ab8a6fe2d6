/*
 * Identifies the timeline element an edit touched. Each data subclass wraps one id, also kept in
 * text, and compares by type and id. Empty carries no id, so its text stays null.
 */
package app.editor.action

sealed class TimelineItem(internal val text: String? = null) {

    class Empty : TimelineItem() {
        companion object {
            val EMPTY = Empty()
        }
    }

    data class Caption(val captionId: String) : TimelineItem(captionId)
    data class AudioClip(val clipId: String) : TimelineItem(clipId)
    data class VideoClip(val clipId: String) : TimelineItem(clipId)
    data class ImageClip(val clipId: String) : TimelineItem(clipId)
    data class OverlayVideoClip(val clipId: String) : TimelineItem(clipId)
    data class OverlayImageClip(val clipId: String) : TimelineItem(clipId)
    data class BlankClip(val clipId: String) : TimelineItem(clipId)
}
