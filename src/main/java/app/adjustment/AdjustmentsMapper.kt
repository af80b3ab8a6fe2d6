package app.adjustment

import app.editor.model.ColorAdjustment

/**
 * Converts adjustment values represented as a [Map] (Adjustment -> Float) into
 * [AdjustmentsOptions].
 */
interface AdjustmentsMapper {
    /**
     * Converts adjustment values into a configuration object.
     *
     * @param adjustments The value of each adjustment.
     * @return A [AdjustmentsOptions] containing the converted values.
     */
    fun buildOptions(adjustments: Map<ColorAdjustment, Float>): AdjustmentsOptions
}
