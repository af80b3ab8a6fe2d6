/*
 * Holds the current value of each color adjustment, keyed by type.
 */
package app.adjustment.ui

import app.editor.model.ColorAdjustment

data class AdjustmentComponentUIModel(
    val adjustments: Map<ColorAdjustment, Float>
)
