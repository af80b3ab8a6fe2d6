/*
 * One list row: an adjustment type, its value and selection state.
 */
package app.adjustment.ui

import app.editor.model.ColorAdjustment

internal data class AdjustmentListUIModel(
    val type: ColorAdjustment,
    val value: Float,
    val isSelected: Boolean,
)
