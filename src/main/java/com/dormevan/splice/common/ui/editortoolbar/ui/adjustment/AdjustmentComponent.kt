/*
 * Shows a list of color adjustments above a slider that edits the one currently selected. The
 * adapter and the slider listener each get a helper object that holds this view. The view keeps
 * the state those helpers work with: the selected type, the last model and the change listener.
 * setModel stores a model and redraws both parts, and every intensity goes through
 * denormalizeValue before it reaches the list or the slider. Since the selection flags and the
 * slider setup both read selectedType, a change to it only shows after updateItems or updateSlider
 * runs again.
 */
package com.dormevan.splice.common.ui.editortoolbar.ui.adjustment

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.isVisible

import app.adjustment.ui.AdjustmentChangeListener
import app.adjustment.ui.AdjustmentComponentUIModel
import app.adjustment.ui.AdjustmentListAdapter
import app.adjustment.ui.AdjustmentListUIModel
import app.adjustment.ui.AdjustmentSelectionLambda
import app.adjustment.ui.AdjustmentSliderListener
import app.adjustment.ui.denormalizeValue
import app.editor.model.ColorAdjustment
import app.ui.binding.SliderBinding
import app.util2.valueRange

import com.splice.video.editor.R

/**
 * The custom view which controls adjustments.
 *
 * This component has a RecyclerView with items representing the adjustments that can be made,
 * and a SliderComponent which can be used to control the value of the selected adjustment.
 */
class AdjustmentComponent @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet, 0) {

    private val binding: SliderBinding
    /**
     * Built in the property initializer, so it already exists when init attaches it to the list.
     */
    private val adapter = AdjustmentListAdapter(AdjustmentSelectionLambda(this))

    internal var selectedType: ColorAdjustment? = null

    internal var model: AdjustmentComponentUIModel? = null

    internal var listener: AdjustmentChangeListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.component_adjustment, this)
        setOrientation(VERTICAL)
        setGravity(Gravity.CENTER)

        binding = SliderBinding.bind(this)
        binding.recyclerView.adapter = adapter

        binding.slider.setListener(AdjustmentSliderListener(this))
    }

    fun setModel(model: AdjustmentComponentUIModel) {
        this.model = model

        updateItems(model.adjustments)
        // The slider gets null when nothing is selected, or when the model has no entry for the
        // selected type.
        updateSlider(selectedType?.let { model.adjustments[it] })
    }

    fun updateItems(adjustments: Map<ColorAdjustment, Float>) {
        // Each map entry becomes one row, flagged as selected only when its key equals
        // selectedType, and the whole list is replaced through submitList.
        adjustments
            .map { (adjustment, intensity) ->
                AdjustmentListUIModel(
                    adjustment,
                    intensity.denormalizeValue(adjustment),
                    adjustment == selectedType
                )
            }
            .let { adapter.submitList(it) }
    }

    fun updateSlider(value: Float?) {
        (binding.slider as View).isVisible = selectedType != null
        selectedType?.let { selectedType ->
            binding.slider.apply {
                suffixHardMilestone =
                    when (selectedType) {
                        // Only the hue rotation gets a degree suffix. Every other adjustment shows
                        // no suffix.
                        ColorAdjustment.HUE -> "°"
                        else -> ""
                    }
                // The bounds come from the type's normalized range, converted to the same
                // denormalized scale that the current value uses.
                minValue =
                    selectedType.valueRange().start
                        .denormalizeValue(selectedType)
                maxValue =
                    selectedType.valueRange().endInclusive
                        .denormalizeValue(selectedType)
                // A null value puts the slider at the denormalized form of 0f.
                currentValue =
                    (value ?: 0f).denormalizeValue(selectedType)
            }
        }
    }

    fun setListener(listener: AdjustmentChangeListener) {
        this.listener = listener
    }
}
