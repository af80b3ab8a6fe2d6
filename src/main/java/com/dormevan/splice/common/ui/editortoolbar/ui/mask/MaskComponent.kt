/*
 * Presents five mask type items and an invert toggle. A click on an item goes to a
 * MaskItemClickListener built with this view, its binding and that item. A click on invert calls
 * clear on the listener if one is set. bindModel pushes state the other way: it sets the invert
 * toggle and marks exactly one item as selected.
 */
package com.dormevan.splice.common.ui.editortoolbar.ui.mask

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import app.editor.model.MaskType
import mask.ui.MaskComponentUiModel
import app.mask.ui.MaskItemClickListener
import mask.ui.MaskSelectionListener
import app.ui.binding.MaskBinding

import com.splice.video.editor.R

/**
 * The custom view which controls the masks.
 */
class MaskComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private val binding: MaskBinding

    @JvmField internal var listener: MaskSelectionListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.component_mask_item, this)
        binding = MaskBinding.bind(this)
        getAllMaskTypeItems().forEach { maskItem ->
            maskItem.setOnClickListener(MaskItemClickListener(this, binding, maskItem))
        }

        binding.invert.setOnClickListener { listener?.clear() }
    }

    /**
     * Builds a new list on each call, in a fixed order that starts with the none item.
     */
    private fun getAllMaskTypeItems(): List<MaskTypeItem> = listOf(
        binding.none,
        binding.line,
        binding.mirror,
        binding.circle,
        binding.rectangle
    )

    private fun setSelected(selectedMaskTypeItem: MaskTypeItem) {
        getAllMaskTypeItems().forEach {
            // Leaves exactly the given item selected and clears every other one.
            it.isSelected = it == selectedMaskTypeItem
        }
    }

    fun bindModel(model: MaskComponentUiModel) {
        binding.invert.apply {
            isSelected = model.isInverted
            isEnabled = when (model.selectedMaskType) {
                MaskType.NONE -> false
                else -> true
            }
        }

        // Any type not listed here, including NONE, falls back to the none item.
        val selectedMaskItem = when (model.selectedMaskType) {
            MaskType.LINE -> binding.line
            MaskType.MIRROR -> binding.mirror
            MaskType.ELLIPSE -> binding.circle
            MaskType.RECT -> binding.rectangle
            else -> binding.none
        }

        setSelected(selectedMaskItem)
    }

    fun setListener(listener: MaskSelectionListener) {
        this.listener = listener
    }

    private companion object {
        val DEFAULT_STATE = 0
    }
}
