package com.dormevan.splice.common.ui.editortoolbar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.splice.video.editor.R
import databinding.CaptionToolbarBinding
import app.clicklisteners.CaptionToolbarActions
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

    @JvmField internal var listener: CaptionToolbarActions? = null

    private val preferences: Preferences by inject()
    var renderedModel: CaptionToolbarUIModel? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.component_caption_toolbar, this)
        binding = CaptionToolbarBinding.bind(this)
        with(binding) {
            closeToolbarItem.setOnClickListener {
                listener?.onCloseClicked()
            }
            colorToolbarItem.setOnClickListener {
                listener?.onColorClicked()
            }
            colorPaletteComponent.setListener(object : ItemListener {
                override fun onItemSelected(item: EditorPickerItemUIModel) {
                    listener?.onColorSelected(item)
                }
            })
            backgroundToolbarItem.setOnClickListener {
                listener?.onBackgroundClicked()
            }
            backgroundColorPaletteComponent.setListener(object : ItemListener {
                override fun onItemSelected(item: EditorPickerItemUIModel) {
                    listener?.onBackgroundSelected(item)
                }
            })
            editCaptionItem.setOnClickListener {
                listener?.onEditCaption()
            }
            fontComponent.setListener(object : FontsCallback {
                override fun onFontSelected(item: FontItemUIModel) {
                    listener?.onFontSelected(item)
                }
            })
            fontToolbarItem.setOnClickListener {
                listener?.onFontClicked()
            }
            maskToolbarItem.setOnClickListener {
                listener?.onMaskClicked()
            }
            maskComponent.setListener(object : MaskListener {
                override fun onMaskSelected(item: MaskItemUIModel) =
                    listener?.onMaskSelected(item) ?: Unit

                override fun onMaskOpacitySelected(opacity: ClipPropertyValue.FloatValue?) =
                    listener?.onMaskOpacitySelected(opacity) ?: Unit
            })
            moveUpToolbarItem.setOnClickListener {
                listener?.onMoveUpClicked()
            }
            moveDownToolbarItem.setOnClickListener {
                listener?.onMoveDownClicked()
            }
            duplicateToolbarItem.setOnClickListener {
                listener?.onDuplicateClicked()
            }
            deleteToolbarItem.setOnClickListener {
                listener?.onDeleteClicked()
            }
            splitToolbarItem.setOnClickListener {
                listener?.onSplitClicked()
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

            moveUpToolbarItem.isEnabled = model.itemsStatus.isMoveUpEnabled
            moveDownToolbarItem.isEnabled = model.itemsStatus.isMoveDownEnabled
            splitToolbarItem.isEnabled = model.itemsStatus.isSplitEnabled
            maskToolbarItem.isEnabled = model.itemsStatus.isMaskEnabled

            maskNewTag.visibility =
                if (preferences.shouldShowMaskNewTag()) View.VISIBLE else View.GONE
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
        }
    }

    override fun onTap() {
        // Brings the toolbar item of the selected property into view
        val button = when (renderedModel?.selectedToolbarItemType) {
            ClipProperty.BACKGROUND -> binding.backgroundToolbarItem
            ClipProperty.COLOR -> binding.colorToolbarItem
            ClipProperty.FONT -> binding.fontToolbarItem
            else -> null
        }
        button?.let { PopupWindowFactory.scrollToButton(binding.captionItems, it) }
    }

    fun setListener(listener: CaptionToolbarActions) {
        this.listener = listener
    }

    companion object {
        const val defaultIndex = 0
    }
}
