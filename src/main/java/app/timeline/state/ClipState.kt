/*
 * Describes a timeline clip's display state as a closed set of immutable variants, each a data
 * class holding the four shared flags plus its own content fields. Because the class is sealed, a
 * when over ClipState can cover every variant without an else branch, and copy() gives a changed
 * state while leaving the old one as it was.
 */
package app.timeline.state

sealed class ClipState {
    /**
     * Every variant overrides these flags as constructor properties, so code holding only a
     * ClipState can read them without checking which variant it has.
     */
    abstract val isSelected: Boolean
    abstract val isActivated: Boolean
    abstract val isError: Boolean

    abstract val isDarkened: Boolean

    data class OverlayVideo(
        val zoomLevel: Double,
        val firstRenderedThumbnailOffset: Long,
        val thumbnailStates: List<ThumbnailManagerState>,
        val isMuted: Boolean,
        override val isSelected: Boolean,
        override val isActivated: Boolean,
        override val isError: Boolean,
        override val isDarkened: Boolean,
    ) : ClipState()

    /**
     * Differs from OverlayVideo only by the two transition fields.
     */
    data class Video(
        val zoomLevel: Double,
        val firstRenderedThumbnailOffset: Long,
        val thumbnailStates: List<ThumbnailManagerState>,
        val isMuted: Boolean,
        val inTransitionMicros: Long,
        val outTransitionMicros: Long,
        override val isSelected: Boolean,
        override val isActivated: Boolean,
        override val isError: Boolean,
        override val isDarkened: Boolean,
    ) : ClipState()

    data class Caption(
        val clipTitle: String,
        override val isSelected: Boolean,
        override val isActivated: Boolean,
        override val isError: Boolean,
        override val isDarkened: Boolean,
    ) : ClipState()

    /**
     * Only this variant has isDoubleSelected, and it carries a waveform state where the visual
     * variants carry thumbnails.
     */
    data class Audio(
        val clipTitle: String,
        val isMuted: Boolean,
        val type: Type,
        override val isSelected: Boolean,
        override val isActivated: Boolean,
        override val isError: Boolean,
        override val isDarkened: Boolean,
        val waveformViewManagerState: WaveformViewManagerState,
        val isDoubleSelected: Boolean,
    ) : ClipState() {

        enum class Type {
            MUSIC,
            VOICEOVER,
            EXTRACTED
        }
    }

    /**
     * Has OverlayVideo's thumbnail fields but no isMuted.
     */
    data class MissingAudio(
        val zoomLevel: Double,
        val firstRenderedThumbnailOffset: Long,
        val thumbnailStates: List<ThumbnailManagerState>,
        override val isSelected: Boolean,
        override val isActivated: Boolean,
        override val isError: Boolean,
        override val isDarkened: Boolean,
    ) : ClipState()
}
