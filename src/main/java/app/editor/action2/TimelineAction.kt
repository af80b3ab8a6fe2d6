/*
 * Sealed hierarchy of timeline actions, each carrying the id of the clip it targets. Audio, video,
 * text and overlay groups each offer TrimIn and TrimOut, while music, caption and overlay video
 * clip moves are direct subclasses. Because the classes are sealed, a `when` over them can be
 * exhaustive, and as data classes two actions of one kind with equal ids are equal.
 */
package app.editor.action2

sealed class TimelineAction {

    abstract val clipId: String

    sealed class AudioClipAction : TimelineAction() {

        data class TrimIn(override val clipId: String) : AudioClipAction()
        data class TrimOut(override val clipId: String) : AudioClipAction()
    }
    sealed class VideoClipAction : TimelineAction() {
        data class TrimIn(override val clipId: String) : VideoClipAction()
        data class TrimOut(override val clipId: String) : VideoClipAction()
    }

    data class MusicMove(override val clipId: String) : TimelineAction()

    sealed class TextAction : TimelineAction() {
        data class TrimIn(override val clipId: String) : TextAction()
        data class TrimOut(override val clipId: String) : TextAction()
    }

    data class CaptionMove(override val clipId: String) : TimelineAction()

    sealed class OverlayAction : TimelineAction() {
        data class TrimIn(override val clipId: String) : OverlayAction()
        data class TrimOut(override val clipId: String) : OverlayAction()
    }

    data class OverlayVideoClipMove(override val clipId: String) : TimelineAction()
}
