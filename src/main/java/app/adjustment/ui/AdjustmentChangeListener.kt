/*
 * Receives an adjustment's new value and whether the change is still ongoing.
 */
package app.adjustment.ui

import app.editor.model.ColorAdjustment

interface AdjustmentChangeListener {
    fun onAdjustmentChanged(type: ColorAdjustment, value: Float, isInProgress: Boolean)
}
