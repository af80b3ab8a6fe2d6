/*
 * Handles a row click by toggling the selection, then refreshing the component's rows and slider
 * from its current model.
 */
package app.adjustment.ui

import com.dormevan.splice.common.ui.editortoolbar.ui.adjustment.AdjustmentComponent

internal class AdjustmentSelectionLambda(
    private val component: AdjustmentComponent,
) : (AdjustmentListUIModel) -> Unit {

    override fun invoke(adjustment: AdjustmentListUIModel) {
        component.selectedType = if (adjustment.isSelected) {
            null
        } else {
            adjustment.type
        }
        // With no model nothing is refreshed. When the selection was cleared, the lookup key is
        // null and the slider gets null.
        component.model?.let { model ->
            component.updateItems(model.adjustments)
            component.updateSlider(model.adjustments[component.selectedType])
        }
    }
}
