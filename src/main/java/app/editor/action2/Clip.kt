/*
 * Defines the kinds of clip a timeline selection can hold as one sealed hierarchy, so a `when`
 * over Clip can cover every kind.
 */
package app.editor.action2

/**
 * Both properties are open so that each data class can override them with its own constructor
 * values.
 */
sealed class Clip(open val id: String, open val source: ClipSource?) {
    /**
     * Every kind defaults source to null, so a clip can be built from its id alone; data-class
     * equality compares the kind, id and source.
     */
    data class VideoClip(override val id: String, override val source: ClipSource? = null): Clip(id, source)
    data class VideoClipTransition(override val id: String, override val source: ClipSource? = null): Clip(id, source)
    data class ImageClip(override val id: String, override val source: ClipSource? = null): Clip(id, source)
    data class OverlayVideoClip(override val id: String, override val source: ClipSource? = null): Clip(id, source)
    data class OverlayImageClip(override val id: String, override val source: ClipSource? = null): Clip(id, source)
    data class Caption(override val id: String, override val source: ClipSource? = null): Clip(id, source)
    data class AudioClip(override val id: String, override val source: ClipSource? = null): Clip(id, source)
    data class BlankClip(override val id: String, override val source: ClipSource? = null): Clip(id, source)

}
