/*
 * Sealed set of preview actions: a singleton for none, plus trim and move variants keyed by the
 * affected item's id string.
 */
package app.previewplayer

/**
 * Because the hierarchy is sealed, a when over it can be exhaustive without an else branch.
 */
sealed class PreviewAction {
    object NoAction : PreviewAction()
    data class VideoTrim(val videoClipId: String) : PreviewAction()
    data class CaptionTrim(val captionId: String) : PreviewAction()
    data class AudioTrim(val audioClipId: String) : PreviewAction()
    data class OverlayVideoClipTrim(val overlayVideoClipId: String) : PreviewAction()

    data class CaptionMove(val captionId: String) : PreviewAction()
    data class AudioMove(val audioClipId: String) : PreviewAction()
    data class OverlayVideoClipMove(val overlayVideoClipId: String) : PreviewAction()
}
