/*
 * Inflates the blank-clip toolbar layout into this LinearLayout, binds its views once and sends
 * each toolbar item's click to a method of the BlankToolbarCallbacks stored by setListener. The
 * duration slider and both palettes get listener objects wrapped around this component, not the
 * callbacks themselves. The model field is read only by onTap, which scrolls the item row so the
 * button of the selected property is visible. This file never assigns model, so a caller has to
 * set it before onTap can find a button.
 */
package com.dormevan.splice.common.ui.editortoolbar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.splice.video.editor.R
import databinding.BlankToolbarBinding
import app.clicklisteners.BlankSliderListener
import app.clicklisteners.BlankToolbarCallbacks
import app.clicklisteners.BlankToolbarItemListener
import app.clicklisteners.ToolbarTapCallback
import app.editor.action2.ClipProperty
import app.toolbar.BlankToolbarUIModel
import ui.recycler.PopupWindowFactory

class BlankToolbarComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs, 0), ToolbarTapCallback {

    /**
     * Assigned once in init, after the layout is inflated, so every click handler and onTap can
     * reach the views.
     */
    internal val binding: BlankToolbarBinding

    var model: BlankToolbarUIModel? = null
    /**
     * Stays null until setListener runs; each handler calls it with ?. so taps before that do
     * nothing.
     */
    @JvmField internal var listener: BlankToolbarCallbacks? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.component_blank_toolbar, this)
        // Must follow the inflate call, since bind looks up the child views that the inflate just
        // attached to this layout.
        binding = BlankToolbarBinding.bind(this)
        with(binding) {
            closeToolbarItem.setOnClickListener {
                listener?.onDismiss()
            }
            durationToolbarItem.setOnClickListener {
                listener?.onItemAdded(ClipProperty.DURATION)
            }
            durationSliderComponent.setListener(BlankSliderListener(this@BlankToolbarComponent))
            colorToolbarItem.setOnClickListener {
                listener?.onItemAdded(ClipProperty.COLOR)
            }
            colorPalette.setListener(BlankToolbarItemListener(this@BlankToolbarComponent))
            backgroundToolbarItem.setOnClickListener {
                listener?.onItemAdded(ClipProperty.BACKGROUND)
            }
            backgroundPalette.setListener(BlankToolbarItemListener(this@BlankToolbarComponent))
            reorderToolbarItem.setOnClickListener {
                listener?.onCloseEditor()
            }
            replaceToolbarItem.setOnClickListener {
                listener?.onAddBlank()
            }
            duplicateToolbarItem.setOnClickListener {
                listener?.onDeleteSelected()
            }
            deleteToolbarItem.setOnClickListener {
                listener?.onConfirm()
            }
            splitToolbarItem.setOnClickListener {
                listener?.onCopy()
            }
        }
    }

    override fun onTap() {
        // Brings the toolbar item of the selected property into view
        val button = when (model?.selectedToolbarItemType) {
            ClipProperty.BACKGROUND -> binding.backgroundToolbarItem
            ClipProperty.COLOR -> binding.colorToolbarItem
            ClipProperty.DURATION -> binding.durationToolbarItem
            else -> null
        }
        // With a null model, or any selected property other than these three, the button is null
        // and nothing scrolls; with COLOR selected, blankItems scrolls to colorToolbarItem.
        button?.let { PopupWindowFactory.scrollToButton(binding.blankItems, it) }
    }

    fun setListener(listener: BlankToolbarCallbacks) {
        this.listener = listener
    }

    companion object {
        const val defaultIndex = 0
    }
}
