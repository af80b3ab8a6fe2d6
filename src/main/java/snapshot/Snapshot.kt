/*
 * Closed set of timeline item variants: video, image and blank. Because Snapshot is sealed, a when
 * over it can cover all three without an else branch. Shared fields such as id and duration are
 * declared separately in each variant, so callers must match the concrete type to read them.
 */
package snapshot

import app.clip.TransitionDescription
import app.editor.model.Background
import app.editor.model.ColorAdjustment
import app.editor.model.Effect

sealed class Snapshot {
    /**
     * Video clip state; source pixel size and frame rate default to null when not given, and
     * adjustments maps each ColorAdjustment to a float value.
     */
    data class VideoSnapshot(
        val id: String,
        val typeAsset: String?,
        val isOriginalSourceMissing: Boolean,

        val volume: Float?,
        val duration: Float?,

        val audioFadeIn: Boolean,
        val audioFadeOut: Boolean,
        val speed: Float?,

        val contentMode: String?,
        val isAnimationEnabled: Boolean,

        val sourcePixelWidth: Int? = null,
        val sourcePixelHeight: Int? = null,
        val sourceFrameRate: Int? = null,

        val isReversed: Boolean,
        val backgroundColor: String?,
        val isMuted: Boolean?,
        val outTransition: TransitionDescription?,
        val timelineRelativePosition: Float?,
        val filter: Effect.LutEffect?,
        val adjustments: Map<ColorAdjustment, Float>
    ) : Snapshot()

    /**
     * Still image state, like a video snapshot without audio, speed, reverse or frame-rate fields.
     */
    data class ImageSnapshot(
        val id: String,
        val typeAsset: String?,
        val isOriginalSourceMissing: Boolean,

        val duration: Float?,
        val contentMode: String?,
        val isAnimationEnabled: Boolean,

        val sourcePixelWidth: Int? = null,
        val sourcePixelHeight: Int? = null,

        val backgroundColor: String?,
        val outTransition: TransitionDescription?,
        val timelineRelativePosition: Float?,
        val filter: Effect.LutEffect?,
        val adjustments: Map<ColorAdjustment, Float>
    ) : Snapshot() {
        /**
         * Not a constructor parameter, so it is always true and is left out of the generated
         * equals, hashCode, copy and toString.
         */
        val isStatic: Boolean = true
    }

    /**
     * Item with no filter or adjustments; instead it carries an optional solid foreground.
     */
    data class BlankSnapshot(
        val id: String,
        val typeAsset: String?,
        val isOriginalSourceMissing: Boolean,

        val duration: Float?,
        val contentMode: String?,
        val isAnimationEnabled: Boolean,

        val sourcePixelWidth: Int? = null,
        val sourcePixelHeight: Int? = null,

        val backgroundColor: String?,
        val outTransition: TransitionDescription?,
        val timelineRelativePosition: Float?,
        val foreground: Background.Solid?,
    ) : Snapshot()
}
