/*
 * Describes a mask as immutable values: its shape type, its center, whether it is inverted, and
 * its rotation, scale, feathering, size modifiers and corner rounding. Copies made with data-class
 * copy keep the unchanged fields.
 */
package app.editor.model

/**
 * @param center The center of the mask in normalized coordinates
 */
data class Mask(
    val type: MaskType,
    val center: NormalizedElementCoordinate,
    val invert: Boolean,
    val rotation: Float,
    val scale: Float,
    val featherFactor: Float,
    val widthModifier: Float,
    val heightModifier: Float,
    val cornerRadiusRatio: Float
) {
    companion object {
        /**
         * Starting values: type NONE, center at (0, 0), scale 1, and both size modifiers at 0.7.
         */
        val DEFAULT = Mask(
            type = MaskType.NONE,
            center = NormalizedElementCoordinate(0f, 0f),
            invert = false,
            rotation = 0f,
            scale = 1f,
            featherFactor = 0f,
            widthModifier = 0.7f,
            heightModifier = 0.7f,
            cornerRadiusRatio = 0f
        )
    }
}
