/*
 * Shows a horizontal palette list and scrolls to its selected entry. The view inflates its own
 * binding and attaches a PaletteAdapter, which is built with a selection handler that receives
 * this view. bindModel is the entry point: it submits the model's items, then looks for a selected
 * one. The reversed flag decides which selected item counts, and a listener can be stored through
 * setListener.
 */
package com.dormevan.splice.common.ui.editortoolbar.ui.palette

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import databinding.ComponentPaletteBinding
import app.palette.PaletteAdapter
import app.palette.PaletteComponentSelectionHandler
import app.palette.PaletteComponentUIModel
import app.palette.PaletteItem
import app.palette.PaletteSelectionListener
import utils.ensureVisible

/**
 * [PaletteComponent] is a view which handles the palette selection list.
 */
class PaletteComponent(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    internal var listener: PaletteSelectionListener? = null
    var reversed = false

    private val adapter = PaletteAdapter(PaletteComponentSelectionHandler(this))
    private val binding = ComponentPaletteBinding.inflate(LayoutInflater.from(context), this).also {
        it.paletteItems.adapter = adapter
        // With a null item animator, list updates show without change animations.
        it.paletteItems.itemAnimator = null
    }

    fun bindModel(model: PaletteComponentUIModel) {
        adapter.submitList(model.items)
        // An item counts as selected only when it is non-null and isSelected is true.
        val selectablePositionCondition = { palette: PaletteItem? -> palette?.isSelected == true }
        // The reversed flag picks the earliest selected item, otherwise the latest one; for items
        // [sel, -, sel] reversed gives 0 and normal gives 2.
        val position = if (reversed) {
            model.items.indexOfFirst(selectablePositionCondition)
        } else {
            model.items.indexOfLast(selectablePositionCondition)
        }
        // indexOfFirst and indexOfLast return -1 when nothing matches, which equals NO_POSITION,
        // so an empty list or one with no selection causes no scroll.
        if (position != RecyclerView.NO_POSITION) {
            binding.paletteItems.ensureVisible(
                position = position,
                isSmooth = visibility == View.VISIBLE
            )
        }
    }

    fun setListener(listener: PaletteSelectionListener) {
        this.listener = listener
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
