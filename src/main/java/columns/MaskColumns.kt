package columns

import app.editor.model.Mask
import app.editor.model.MaskType
import app.editor.model.NormalizedElementCoordinate

data class MaskColumns(
    val centerX: Float,
    val centerY: Float,
    val invert: Boolean,
    val rotation: Float,
    val scale: Float,
    val featherFactor: Float,
    val type: MaskType,
    val widthModifier: Float,
    val heightModifier: Float,
    val cornerRadiusRatio: Float
) {
    fun toMask(): Mask {
        // centerX and centerY become one NormalizedElementCoordinate. The other columns pass to
        // Mask by name, so the column order here need not match Mask.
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
