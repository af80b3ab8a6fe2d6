package app.editor.model

import app.util2.CoordinateDefaults

/**
 * Each subclass passes its own overridden values up, so the base and subclass properties always
 * agree.
 */
sealed class Framing(
    open val position: NormalizedScreenCoordinate,
    open val scaleFactor: Float,
    open val rotation: Float
) {
    data class FillFraming(
        override val scaleFactor: Float = 1f,
        override val rotation: Float = 0f
    ) : Framing(
        position = CoordinateDefaults.defaultPosition,
        scaleFactor = scaleFactor,
        rotation = rotation
    )

    /**
     * FitFraming pins scaleFactor to 1 and position to the default; only rotation can vary.
     */
    data class FitFraming(
        override val rotation: Float = 0f
    ) : Framing(
        position = CoordinateDefaults.defaultPosition,
        scaleFactor = 1f,
        rotation = rotation
    )

    /**
     * FreehandFraming is the only case that lets position vary.
     */
    data class FreehandFraming(
        override val position: NormalizedScreenCoordinate = CoordinateDefaults.defaultPosition,
        override val scaleFactor: Float = 1f,
        override val rotation: Float = 0f
    ) : Framing(
        position = position,
        scaleFactor = scaleFactor,
        rotation = rotation
    )
}
