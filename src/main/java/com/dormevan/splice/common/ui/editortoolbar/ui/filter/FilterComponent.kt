/*
 * Shows the filter list with an intensity slider beneath it and renders a FilterComponentUIModel
 * onto both. The adapter and the slider listener get helper objects that hold this view, and
 * setListener stores the callbacks on it. bindState replaces the list, sets the slider's
 * visibility and value, then scrolls to the selected filter.
 */
package com.dormevan.splice.common.ui.editortoolbar.ui.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.view.isVisible

import app.filter.FilterAdapter
import app.filter.FilterCallbacks
import app.filter.FilterComponentUIModel
import app.filter.FilterListItem
import app.filter.FilterSelectionHandler
import app.filter.FilterSliderListener
import app.ui.binding.SliderListBinding
import utils.ensureVisible

import com.splice.video.editor.R

/**
 * The custom view which controls the filters.
 */
class FilterComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    internal val binding: SliderListBinding
    private val adapter: FilterAdapter

    internal var listener: FilterCallbacks? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.component_filter, this)
        orientation = VERTICAL

        adapter = FilterAdapter(FilterSelectionHandler(this))
        binding = SliderListBinding.bind(this)
            .also {
                it.list.adapter = adapter
                it.slider.setListener(FilterSliderListener(this))
            }
    }

    companion object {
        /**
         * Converts the model's intensity to the slider's scale, so an intensity of 0.5 shows as
         * 50.
         */
        private const val FILTER_INITIAL_INTENSITY = 100f
    }

    fun bindState(model: FilterComponentUIModel) {
        adapter.submitList(model.filters)
        binding.slider.isVisible = model.isSliderVisible
        binding.slider.currentValue = model.intensity * FILTER_INITIAL_INTENSITY
        // indexOfFirst gives -1 when no FilterItem is selected, and the scroll is animated only
        // while this view is visible.
        binding.list.ensureVisible(
            model.filters.indexOfFirst { it is FilterListItem.FilterItem && it.isSelected },
            isSmooth = isVisible
        )
    }

    fun setListener(listener: FilterCallbacks) {
        this.listener = listener
    }
}
