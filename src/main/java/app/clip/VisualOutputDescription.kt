/*
 * Declares the screen position and rotation of overlay timeline items, plus a copy that can change
 * these and timing, returning an OverlayClip.
 */
package app.clip

import app.editor.model.NormalizedScreenCoordinate

/**
 * Positional information
 */
sealed interface VisualOutputDescription : TimelineItem {
    val position: NormalizedScreenCoordinate

    val rotation: Float

    fun copy(
        inPointMicros: Long = this.inPointMicros,
        durationOnTimelineMicros: Long = this.durationOnTimelineMicros,
        position: NormalizedScreenCoordinate = this.position,
        rotation: Float = this.rotation,
    ): OverlayClip
}
