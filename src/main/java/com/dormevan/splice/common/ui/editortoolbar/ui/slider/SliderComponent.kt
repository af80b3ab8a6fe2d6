/*
 * Shows a horizontal, snapping ruler of numeric values from minValue to maxValue in stepValue
 * increments, with tick and label marks at milestones. Setting minValue or maxValue rebuilds the
 * item list. Setting currentValue scrolls to the nearest item and updates the current-value text.
 * The init block reads XML attributes in a fixed order, then wires the RecyclerView. Scroll and
 * layout listeners receive this component, and its internal state is shared with them.
 */
package com.dormevan.splice.common.ui.editortoolbar.ui.slider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnNextLayout
import com.splice.video.editor.R
import databinding.ComponentSliderItemBinding
import java.math.BigDecimal
import kotlin.math.abs
import slider.ItemSpacingDecoration
import slider.SliderAdapter
import slider.SliderItemUiModel
import slider.SliderLayoutListener
import slider.SliderScrollListener
import slider.SliderValueListener
import utils.scrollToPositionSmooth

/**
 * [SliderComponent] is a view which handles the slider selection list.
 */
class SliderComponent(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    var minValue: Float = 0f
        set(value) {
            // The setter rebuilds only on a real change, so assigning the same bound costs
            // nothing.
            if (field != value) {
                field = value

                rebuildItems()
            }
        }

    var maxValue: Float = 100f
        set(value) {
            if (field != value) {
                field = value

                rebuildItems()
            }
        }

    var defaultValue: Float = 100f
    var currentValue: Float = 100f
        set(value) {
            // A new value closer than half a step to the last accepted one is dropped. With step 1
            // and last 50, setting 50.4 is ignored but 50.6 scrolls. The first assignment always
            // passes because lastCurrentValue starts null.
            if (lastCurrentValue != null &&
                abs(value - lastCurrentValue!!) < (stepValue / 2)
            ) {
                return
            }

            lastCurrentValue = value
            field = value

            scrollToValue(value)
        }

    var stepValue: Float = 1f
    var stepSoftMilestone: Int = 5
    var stepHardMilestone: Int = 10

    var suffixHardMilestone: String = ""
    var ignoreInitialMilestone: Boolean = false

    internal var listener: SliderValueListener? = null

    internal val binding = ComponentSliderItemBinding.inflate(LayoutInflater.from(context), this)
    internal val itemAdapter = SliderAdapter()
    internal val layoutManager = SliderComponentLayoutManager(context)
    internal val scrollListener = SliderScrollListener(this)

    internal var lastCurrentValue: Float? = null

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.SliderComponent,
            0, 0
        )

        // These assignments run the setters, so rebuilds here still use the default step and
        // milestones; the rebuild after all attributes are read uses the final ones.
        minValue = a.getFloat(R.styleable.SliderComponent_min_value, 0f)
        maxValue = a.getFloat(R.styleable.SliderComponent_max_value, 100f)
        defaultValue = a.getFloat(R.styleable.SliderComponent_default_value, 100f)
        currentValue = a.getFloat(R.styleable.SliderComponent_current_value, defaultValue)

        stepValue = a.getFloat(R.styleable.SliderComponent_step_value, 1f)
        stepSoftMilestone = a.getInteger(R.styleable.SliderComponent_step_soft_milestone, 5)
        stepHardMilestone = a.getInteger(R.styleable.SliderComponent_step_hard_milestone, 10)

        suffixHardMilestone = a.getString(R.styleable.SliderComponent_suffix_hard_milestone) ?: ""
        ignoreInitialMilestone = a.getBoolean(R.styleable.SliderComponent_ignore_initial_milestone, false)

        a.recycle()

        binding.sliderItems.adapter = itemAdapter
        binding.sliderItems.layoutManager = layoutManager
        binding.sliderItems.addItemDecoration(ItemSpacingDecoration(context, 72))

        rebuildItems()
        addOnLayoutChangeListener(SliderLayoutListener(this))
    }

    fun setListener(listener: SliderValueListener) {
        this.listener = listener
    }

    /**
     * Formatting through the float's string drops float noise, and stripTrailingZeros plus
     * toPlainString give 100f → "100" rather than "1E+2".
     */
    internal fun formatValue(value: Float, suffix: String) = context.getString(
        R.string.item_slider_milestone_value,
        BigDecimal(value.toString()).stripTrailingZeros().toPlainString(),
        suffix
    )

    /**
     * The values are stepped in BigDecimal built from strings, so min 0, max 1, step 0.1 gives
     * exactly 11 items ending at 1. stepValue must be positive or the loop never passes max. If
     * min > max, the list is empty.
     */
    private fun rebuildItems() {
        val minValue = minValue
        val maxValue = maxValue
        val stepValue = stepValue

        val list = mutableListOf<BigDecimal>()

        val endInclusive = BigDecimal(maxValue.toString())
        val step = BigDecimal(stepValue.toString())

        var i = BigDecimal(minValue.toString())
        while (i <= endInclusive) {
            list.add(i)
            i += step
        }

        itemAdapter.submitList(
            list.map { it.toFloat() }.mapIndexed { index, value ->
                val selectedItem = when {
                    // This shifts milestone counting by one, so with a hard milestone of 10 the
                    // item at index 9 is labelled instead of index 0.
                    this.ignoreInitialMilestone -> index + 1
                    else -> index
                }
                SliderItemUiModel(
                    value = value,
                    label = when {
                        // Only hard milestones get a label; soft ones only get a mark. With min 0,
                        // step 1, soft 5 and hard 10, items 0, 5, 10… are marked and 0, 10, 20…
                        // are labelled.
                        selectedItem % stepHardMilestone == 0 -> formatValue(value, suffixHardMilestone)
                        else -> ""
                    },
                    isDefault = value == defaultValue,
                    isMilestone = (selectedItem % stepSoftMilestone == 0) || (selectedItem % stepHardMilestone == 0)

                )
            }
        )

        // Half-width side padding lets the first and last items reach the center.
        binding.sliderItems.apply {
            // Width is known only after layout, so the padding is applied then.
            doOnNextLayout {
                setPadding(width / 2, paddingTop, width / 2, paddingBottom)
            }
        }
    }

    /**
     * Picks the item whose value is nearest the request, for example 1.4 among 0, 1, 2 → index 1,
     * and shows "1". While a list submission is pending, the scroll is queued on the adapter's
     * listeners instead of using a stale list.
     */
    internal fun scrollToValue(value: Float) {
        val scroller = { sliderItems: List<SliderItemUiModel> ->
            val closest = sliderItems.withIndex().minByOrNull {
                abs(it.value.value - value)
            }

            if (closest != null) {
                binding.currentItem.text = formatValue(closest.value.value, suffixHardMilestone)
                binding.sliderItems.scrollToPositionSmooth(closest.index)
            }
        }

        if (itemAdapter.isSubmitting) {
            itemAdapter.listeners.add(scroller)
        } else {
            scroller.invoke(itemAdapter.currentList)
        }
    }

    companion object
}
