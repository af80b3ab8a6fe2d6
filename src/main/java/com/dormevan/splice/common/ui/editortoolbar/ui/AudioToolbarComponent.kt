/*
 * Shows the editing items for a selected audio clip. Init wires each item view to its own click
 * listener class constructed with this component, and the volume and speed sub-components get
 * listeners of their own; callers supply the AudioToolbarActions through setListener. onTap
 * scrolls the item strip to the item matching the selected property of the last rendered model.
 */
package com.dormevan.splice.common.ui.editortoolbar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.editor.action2.ClipProperty
import databinding.ComponentAudioToolbarBinding
import app.toolbar.AudioToolbarUIModel
import app.clicklisteners.AudioPhotoToolbarActionClickListener
import app.clicklisteners.AudioPhotoToolbarClickListener
import app.clicklisteners.AudioToolbarActions
import app.clicklisteners.AudioToolbarAudioListener
import app.clicklisteners.AudioToolbarSpeedListener
import app.clicklisteners.ExportActionClickListener
import app.clicklisteners.ExportDispatchClickListener
import app.clicklisteners.ExportPermissionClickListener
import app.clicklisteners.ExportSuccessMediaClickListener
import app.clicklisteners.PhotoExportMediaClickListener
import app.clicklisteners.SettingsClickListener2
import app.clicklisteners.ToolbarTapCallback
import ui.recycler.PopupWindowFactory

class AudioToolbarComponent(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0), ToolbarTapCallback {

    internal val binding = ComponentAudioToolbarBinding.inflate(LayoutInflater.from(context), this)

    @JvmField internal var listener: AudioToolbarActions? = null

    /**
     * Readable anywhere but assignable only within the module; onTap reads its selected item type.
     */
    var renderedModel: AudioToolbarUIModel? = null
        internal set

    override fun onTap() {
        // SPEED and TIME both map to the speed item and AUDIO_REPLACE to the replace item; a null
        // model or any other property gives null, and nothing scrolls.
        val view = when(renderedModel?.selectedToolbarItemType) {
            ClipProperty.SPEED, ClipProperty.TIME -> binding.speedToolbarItem
            ClipProperty.AUDIO_REPLACE -> binding.replaceToolbarItem
            else -> null
        }
        view?.let {
            PopupWindowFactory.scrollToView(binding.audioItems, it)
        }
    }

    /**
     * Runs after binding is inflated, since the property initializers above run first in
     * declaration order.
     */
    init {
        binding.closeToolbarItem.setOnClickListener(SettingsClickListener2(this, 0))
        binding.volumeToolbarItem.setOnClickListener(AudioPhotoToolbarClickListener(this, 0))
        binding.volumeComponent.setListener(AudioToolbarAudioListener(this))
        binding.reverseToolbarItem.setOnClickListener(AudioPhotoToolbarActionClickListener(this, 0))
        binding.speedToolbarItem.setOnClickListener(ExportPermissionClickListener(this, 0))
        binding.speedSliderComponent.setListener(AudioToolbarSpeedListener(this))
        binding.splitToolbarItem.setOnClickListener(ExportDispatchClickListener(this, 0))
        binding.replaceToolbarItem.setOnClickListener(ExportActionClickListener(this, 0))
        binding.duplicateToolbarItem.setOnClickListener(PhotoExportMediaClickListener(this, 0))
        binding.deleteToolbarItem.setOnClickListener(ExportSuccessMediaClickListener(this, 0))
    }

    fun setListener(listener: AudioToolbarActions) {
        this.listener = listener
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
