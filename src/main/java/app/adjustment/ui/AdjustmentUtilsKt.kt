/*
 * Converts between slider values and stored adjustment values, and maps each type to its label
 * resource.
 */
package app.adjustment.ui

import app.editor.model.ColorAdjustment
import com.splice.video.editor.R

// Slider values are scaled by 100 for every type except hue.
fun Float.normalizeValue(type: ColorAdjustment): Float =
    this / when (type) {
        ColorAdjustment.EXPOSURE,
        ColorAdjustment.CONTRAST,
        ColorAdjustment.SATURATION,
        ColorAdjustment.SHARPNESS,
        ColorAdjustment.TEMPERATURE -> 100.0f

        ColorAdjustment.HUE -> 1.0f
    }

/**
 * Inverse of normalizeValue: 0.5 on CONTRAST gives slider 50, and hue passes through unchanged.
 */
fun Float.denormalizeValue(type: ColorAdjustment): Float =
    this * when (type) {
        ColorAdjustment.EXPOSURE,
        ColorAdjustment.CONTRAST,
        ColorAdjustment.SATURATION,
        ColorAdjustment.SHARPNESS,
        ColorAdjustment.TEMPERATURE -> 100.0f

        ColorAdjustment.HUE -> 1.0f
    }

/**
 * Returns the string resource that the list rows use as each type's title.
 */
fun ColorAdjustment.getAdjustmentLabelRes(): Int =
    when (this) {
        ColorAdjustment.EXPOSURE -> R.string.adjustment_exposure
        ColorAdjustment.CONTRAST -> R.string.adjustment_contrast
        ColorAdjustment.SATURATION -> R.string.adjustment_saturation
        ColorAdjustment.SHARPNESS -> R.string.adjustment_sharpness
        ColorAdjustment.TEMPERATURE -> R.string.adjustment_temp
        ColorAdjustment.HUE -> R.string.adjustment_hue
    }
