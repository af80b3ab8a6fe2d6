package com.dormevan.splice.common.ui.editortoolbar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.splice.video.editor.R
import databinding.BlankToolbarBinding
import app.clicklisteners.BlankToolbarCallbacks
import app.clicklisteners.ToolbarTapCallback
import app.editor.action2.ClipProperty
import app.toolbar.BlankToolbarUIModel
import ui.recycler.PopupWindowFactory

class BlankToolbarComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs, 0), ToolbarTapCallback {

    private val binding: BlankToolbarBinding

    var model: BlankToolbarUIModel? = null
    @JvmField internal var listener: BlankToolbarCallbacks? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.component_blank_toolbar, this)
        binding = BlankToolbarBinding.bind(this)
        with(binding) {
            closeToolbarItem.setOnClickListener {
                listener?.onCloseClicked()
            }
            durationToolbarItem.setOnClickListener {
                listener?.onDurationClicked()
            }
            durationSliderComponent.setListener(object : SliderCallback {
                override fun onValueSelected(value: ClipPropertyValue.IntValue?) {
                    listener?.onDurationSelected(value?.value)
                }
            })
            colorToolbarItem.setOnClickListener {
                listener?.onColorClicked()
            }
            colorPalette.setListener(object : ItemListener {
                override fun onItemSelected(item: EditorPickerItemUIModel) {
                    listener?.onColorSelected(item)
                }
            })
            backgroundToolbarItem.setOnClickListener {
                listener?.onBackgroundClicked()
            }
            backgroundPalette.setListener(object : ItemListener {
                override fun onItemSelected(item: EditorPickerItemUIModel) {
                    listener?.onBackgroundSelected(item)
                }
            })
            reorderToolbarItem.setOnClickListener {
                listener?.onReorderClicked()
            }
            replaceToolbarItem.setOnClickListener {
                listener?.onReplaceClicked()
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

    override fun onTap() {
        // Brings the toolbar item of the selected property into view
        val button = when (model?.selectedToolbarItemType) {
            ClipProperty.BACKGROUND -> binding.backgroundToolbarItem
            ClipProperty.COLOR -> binding.colorToolbarItem
            ClipProperty.DURATION -> binding.durationToolbarItem
            else -> null
        }
        button?.let { PopupWindowFactory.scrollToButton(binding.blankItems, it) }
    }

    fun setListener(listener: BlankToolbarCallbacks) {
        this.listener = listener
    }

    companion object {
        const val defaultIndex = 0
    }
}
