/*
 * Carries six optional adjustment values and converts them to a map keyed by ColorAdjustment.
 */
package columns

import app.editor.model.ColorAdjustment

data class AdjustmentColumns(
    @JvmField val exposure: Float?,
    @JvmField val contrast: Float?,
    @JvmField val saturation: Float?,
    @JvmField val sharpness: Float?,
    @JvmField val temperature: Float?,
    @JvmField val hue: Float?
) {
    // Columns follow the declaration order of ColorAdjustment; null columns are left out.
    fun toMap(): Map<ColorAdjustment, Float> {
        return buildMap {
            ColorAdjustment.values().forEach { adj ->
                val value = when (adj.ordinal) {
                    0 -> exposure
                    1 -> contrast
                    2 -> saturation
                    3 -> sharpness
                    4 -> temperature
                    5 -> hue
                    else -> null
                }
                if (value != null) {
                    put(adj, value)
                }
            }
        }
    }
}
