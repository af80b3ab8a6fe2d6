@file:JvmName("AdjustmentTypeFormatter")

package app.util2

import app.editor.model.ColorAdjustment

/**
 * The normalized value range of each adjustment. Hue is kept in degrees (it is not scaled for the
 * slider); every other type runs from -1 to 1, shown as -100 to 100.
 */
fun ColorAdjustment.valueRange(): ClosedFloatingPointRange<Float> = when (this) {
    ColorAdjustment.EXPOSURE,
    ColorAdjustment.CONTRAST,
    ColorAdjustment.SATURATION,
    ColorAdjustment.SHARPNESS,
    ColorAdjustment.TEMPERATURE -> -1f..1f

    ColorAdjustment.HUE -> -180f..180f
}
