/*
 * Holds mask fields with the center split into two floats, and rebuilds a Mask by joining them
 * into one NormalizedElementCoordinate while the other fields pass through by name.
 */
package columns

import app.editor.model.Mask
import app.editor.model.MaskType
import app.editor.model.NormalizedElementCoordinate

data class MaskColumns(
    @JvmField val centerX: Float,
    @JvmField val centerY: Float,
    @JvmField val invert: Boolean,
    @JvmField val rotation: Float,
    @JvmField val scale: Float,
    @JvmField val featherFactor: Float,
    @JvmField val type: MaskType,
    @JvmField val widthModifier: Float,
    @JvmField val heightModifier: Float,
    @JvmField val cornerRadiusRatio: Float
) {
    fun toMask(): Mask {
        // The centerX, centerY pair becomes the single center value that Mask takes, so (0.2, 0.7)
        // gives NormalizedElementCoordinate(0.2, 0.7).
        val maskCenter = NormalizedElementCoordinate(centerX, centerY)
        return Mask(
            type = type,
            center = maskCenter,
            invert = invert,
            rotation = rotation,
            scale = scale,
            featherFactor = featherFactor,
            widthModifier = widthModifier,
            heightModifier = heightModifier,
            cornerRadiusRatio = cornerRadiusRatio
        )
    }
}
