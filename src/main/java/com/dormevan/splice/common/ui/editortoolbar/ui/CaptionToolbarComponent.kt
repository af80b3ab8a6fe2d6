/*
 * Inflates the caption toolbar layout and wires each item's click to a CaptionToolbarActions
 * callback. It also hands the palettes, the font picker and the mask panel listener objects built
 * around this component. render is the one path from state to view: it stores the model, binds
 * each sub-panel's data and sets which items are enabled. For each of the four properties it then
 * marks the matching item selected and shows only that item's panel. onTap reads the stored model
 * to scroll the selected item into view, so it does nothing until render has run once.
 */
package com.dormevan.splice.common.ui.editortoolbar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.splice.video.editor.R
import databinding.CaptionToolbarBinding
import app.clicklisteners.CaptionToolbarActions
import app.clicklisteners.CaptionToolbarItemListener
import app.clicklisteners.CaptionToolbarItemRemovedListener
import app.clicklisteners.CaptionToolbarListenerAdapter
import app.clicklisteners.CaptionToolbarStyleListener
import app.clicklisteners.ToolbarTapCallback
import fontpicker.FontItemUIModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import preferences.Preferences
import app.editor.action2.ClipProperty
import app.toolbar.CaptionToolbarUIModel
import ui.recycler.PopupWindowFactory

class CaptionToolbarComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs, 0), ToolbarTapCallback, KoinComponent {

    private val binding: CaptionToolbarBinding

    /**
     * Null until setListener; handlers use ?. so clicks before then are ignored.
     */
    @JvmField internal var listener: CaptionToolbarActions? = null

    /**
     * Resolved lazily by Koin on first use, which happens inside render, so a Koin definition for
     * Preferences must exist by the first render.
     */
    private val preferences: Preferences by inject()
    /**
     * The last model passed to render; onTap reads its selected property.
     */
    var renderedModel: CaptionToolbarUIModel? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.component_caption_toolbar, this)
        // Has to come after inflate, which attached the children that bind looks up.
        binding = CaptionToolbarBinding.bind(this)
        with(binding) {
            closeToolbarItem.setOnClickListener {
                listener?.onUndoRequested()
            }
            colorToolbarItem.setOnClickListener {
                listener?.onPropertySelected(ClipProperty.COLOR)
            }
            colorPaletteComponent.setListener(CaptionToolbarItemListener(this@CaptionToolbarComponent))
            backgroundToolbarItem.setOnClickListener {
                listener?.onPropertySelected(ClipProperty.BACKGROUND)
            }
            backgroundColorPaletteComponent.setListener(CaptionToolbarItemRemovedListener(this@CaptionToolbarComponent))
            editCaptionItem.setOnClickListener {
                listener?.onFontChanged()
            }
            // The font picker takes its listener through a property, unlike the other panels,
            // which use setListener.
            fontComponent.listener = CaptionToolbarStyleListener(this@CaptionToolbarComponent)
            fontToolbarItem.setOnClickListener {
                listener?.onPropertySelected(ClipProperty.FONT)
            }
            maskToolbarItem.setOnClickListener {
                listener?.onPropertySelected(ClipProperty.MASK)
            }
            maskComponent.setListener(CaptionToolbarListenerAdapter(this@CaptionToolbarComponent))
            moveUpToolbarItem.setOnClickListener {
                listener?.onReset()
            }
            moveDownToolbarItem.setOnClickListener {
                listener?.onDismissed()
            }
            duplicateToolbarItem.setOnClickListener {
                listener?.onSelectionCleared()
            }
            deleteToolbarItem.setOnClickListener {
                listener?.onStyleChanged()
            }
            splitToolbarItem.setOnClickListener {
                listener?.onTextEdited()
            }
        }
    }

    fun render(model: CaptionToolbarUIModel) {
        renderedModel = model
        with(binding) {
            fontComponent.bindModel(model.fonts)
            colorPaletteComponent.bindModel(model.colorPalette)
            backgroundColorPaletteComponent.bindModel(model.backgroundColorPalette)
            maskComponent.bindModel(model.maskComponentUIModel)

            // Enabled state is copied from itemsStatus on every render, so a later model with a
            // flag off disables the item again.
            moveUpToolbarItem.isEnabled = model.itemsStatus.isMoveUpEnabled
            moveDownToolbarItem.isEnabled = model.itemsStatus.isMoveDownEnabled
            splitToolbarItem.isEnabled = model.itemsStatus.isSplitEnabled
            maskToolbarItem.isEnabled = model.itemsStatus.isMaskEnabled

            // The preference is read again on every render, so the tag is hidden on the next
            // render once it returns false.
            maskNewTag.visibility =
                if (preferences.shouldShowMaskNewTag()) View.VISIBLE else View.GONE
            // At most one of the four items is selected and at most one panel is shown; a type
            // outside COLOR, BACKGROUND, FONT and MASK deselects all four and hides every panel.
            val currentPropertyType = model.selectedToolbarItemType
            colorToolbarItem.isSelected = currentPropertyType == ClipProperty.COLOR
            PopupWindowFactory.setComponentVisible(
                colorPaletteComponent,
                currentPropertyType == ClipProperty.COLOR
            )
            backgroundToolbarItem.isSelected = currentPropertyType == ClipProperty.BACKGROUND
            PopupWindowFactory.setComponentVisible(
                backgroundColorPaletteComponent,
                currentPropertyType == ClipProperty.BACKGROUND
            )
            fontToolbarItem.isSelected = currentPropertyType == ClipProperty.FONT
            PopupWindowFactory.setComponentVisible(
                fontComponent,
                currentPropertyType == ClipProperty.FONT
            )
            maskToolbarItem.isSelected = currentPropertyType == ClipProperty.MASK
            PopupWindowFactory.setComponentVisible(
                maskComponent,
                currentPropertyType == ClipProperty.MASK
            )
        }
    }

    override fun onTap() {
        // Brings the toolbar item of the selected property into view
        val button = when (renderedModel?.selectedToolbarItemType) {
            ClipProperty.BACKGROUND -> binding.backgroundToolbarItem
            ClipProperty.COLOR -> binding.colorToolbarItem
            ClipProperty.FONT -> binding.fontToolbarItem
            ClipProperty.MASK -> binding.maskToolbarItem
            else -> null
        }
        // Before the first render, renderedModel is null and nothing scrolls; with MASK selected,
        // captionItems scrolls to maskToolbarItem.
        button?.let { PopupWindowFactory.scrollToButton(binding.captionItems, it) }
    }

    fun setListener(listener: CaptionToolbarActions) {
        this.listener = listener
    }

    companion object {
        const val defaultIndex = 0
    }
}
