/*
 * Builds the component model with every adjustment type in a fixed order, even when the input
 * lacks some of them.
 */
package app.adjustment.ui

import app.editor.model.ColorAdjustment

private val orderedTypes = listOf(
    ColorAdjustment.EXPOSURE,
    ColorAdjustment.CONTRAST,
    ColorAdjustment.SATURATION,
    ColorAdjustment.SHARPNESS,
    ColorAdjustment.TEMPERATURE,
    ColorAdjustment.HUE,
)

/**
 * Missing types default to 0f, and keys outside orderedTypes are dropped. associate keeps the
 * list's order.
 */
internal fun createUiModel(adjustments: Map<ColorAdjustment, Float>): AdjustmentComponentUIModel =
    AdjustmentComponentUIModel(
        adjustments = orderedTypes.associate { adjustmentType ->
            adjustmentType to (adjustments[adjustmentType] ?: 0f)
        }
    )
