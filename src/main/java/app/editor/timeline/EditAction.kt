package app.editor.timeline

/**
 * The active timeline editing action and its target.
 */
sealed class EditAction {
    /**
     * Means no editing action is active, and StreamingPreview starts in this state. Every other
     * case is a data class, so two actions are equal when they have the same kind and the same
     * target id. Callers can therefore compare a new selection with the current one.
     */
    object NoOp : EditAction()

    /**
     * Trim of the video clip indicated by [videoClipId].
     *
     * @property videoClipId the video clip identifier being trimmed.
     */
    data class VideoTrim(val videoClipId: String) : EditAction()

    /**
     * Trim of the caption indicated by [captionId].
     *
     * @property captionId the caption identifier being trimmed.
     */
    data class CaptionTrim(val captionId: String) : EditAction()

    /**
     * Trim of the audio clip indicated by [audioClipId].
     *
     * @property audioClipId the audio clip identifier being trimmed.
     */
    data class AudioTrim(val audioClipId: String) : EditAction()

    /**
     * Trim of the overlay video clip indicated by [overlayVideoClipId].
     *
     * @property overlayVideoClipId the overlay video clip identifier being trimmed.
     */
    data class OverlayVideoClipTrim(val overlayVideoClipId: String) : EditAction()

    /**
     * Move of the caption indicated by [captionId].
     *
     * @property captionId the caption identifier being moved.
     */
    data class CaptionMove(val captionId: String) : EditAction()

    /**
     * Move of the audio clip indicated by [audioClipId].
     *
     * @property audioClipId the audio clip identifier being moved.
     */
    data class AudioMove(val audioClipId: String) : EditAction()

    /**
     * Move of the overlay video clip indicated by [overlayVideoClipId].
     *
     * @property overlayVideoClipId the overlay video clip identifier being moved.
     */
    data class OverlayVideoClipMove(val overlayVideoClipId: String) : EditAction()
}
