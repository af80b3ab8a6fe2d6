/*
 * Hosts the per-clip video editing toolbar. It shows a row of section items, each paired with an
 * expandable detail panel, plus one-tap action items. The init block inflates and binds the layout
 * and wires the clicks to the optional listener, so taps before setListener do nothing. render
 * stores the model and pushes its sub-models, enable flags and selected section into the views.
 * onTap later reads that stored model to scroll the selected item into view. The view never
 * changes the selection itself; it only reports section taps through onSectionSelected and waits
 * for the next render.
 */
package com.dormevan.splice.common.ui.editortoolbar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.editor.action2.ClipProperty
import com.splice.video.editor.R
import app.ui.binding.VideoToolbarBinding
import app.clicklisteners.ToolbarTapCallback
import app.clicklisteners.VideoFilterAdapter
import app.clicklisteners.VideoRangeAdapter
import app.clicklisteners.VideoToolbarActionListener
import app.clicklisteners.VideoToolbarItemListener
import app.clicklisteners.VideoToolbarListener
import app.clicklisteners.VideoToolbarListenerAdapter
import app.clicklisteners.VideoVolumeAdapter
import app.toolbar.VideoToolbarUIModel as VideoToolbarUiModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import preferences.Preferences
import ui.recycler.PopupWindowFactory.scrollToView
import viewext.setExpanded

class VideoToolbarComponent(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0), ToolbarTapCallback,
    KoinComponent {
    private val preferences: Preferences by inject()
    /**
     * Last model passed to render. It is null until the first render, and in that case onTap
     * reaches the else branch and does not scroll.
     */
    var renderedModel: VideoToolbarUiModel? = null
        private set
    /**
     * Receives the toolbar events; every call on it is null-safe, so events are dropped while it
     * is unset.
     */
    @JvmField internal var listener: VideoToolbarListener? = null

    private val binding: VideoToolbarBinding

    init {
        // Inflating with this as root attaches the layout's views to this LinearLayout, which must
        // happen before bind can find them.
        LayoutInflater.from(context).inflate(R.layout.component_video_toolbar, this)
        binding = VideoToolbarBinding.bind(this)
        // Click wiring runs once, after binding exists. The lambdas read listener when clicked, so
        // calling setListener later still takes effect.
        binding.setupClickListeners()
    }

    fun setListener(listener: VideoToolbarListener) {
        this.listener = listener
    }

    // Scrolls the toolbar so that the item of the selected property is visible.
    override fun onTap() {
        // VOLUME and AUDIO_FADE share one item, so both scroll to the volume item. MASK scrolls to
        // the mask item's layout rather than the item itself.
        val view = when (renderedModel?.selectedToolbarItemType) {
            ClipProperty.VOLUME, ClipProperty.AUDIO_FADE -> binding.volumeToolbarItem
            ClipProperty.SPEED -> binding.speedToolbarItem
            ClipProperty.FILTER -> binding.filterToolbarItem
            ClipProperty.ADJUSTMENT -> binding.adjustmentToolbarItem
            ClipProperty.CROP -> binding.cropToolbarItem
            ClipProperty.TRANSFORM -> binding.transformToolbarItem
            ClipProperty.MASK -> binding.maskToolbarItemLayout
            ClipProperty.BACKGROUND -> binding.backgroundToolbarItem
            else -> null
        }
        view?.let {
            scrollToView(binding.videoItems, view)
        }
    }

    /**
     * Written as an extension on the binding so view names resolve directly. Each section item
     * reports its ClipProperty through onSectionSelected, and most detail panels get an adapter
     * that wraps this component.
     */
    private fun VideoToolbarBinding.setupClickListeners() {
        // Close button
        closeToolbarItem.setOnClickListener { listener?.onVideoDelete() }

        // Volume
        volumeToolbarItem.setOnClickListener { listener?.onSectionSelected(ClipProperty.VOLUME) }
        volumeComponent.setListener(VideoToolbarListenerAdapter(this@VideoToolbarComponent))

        // Speed
        speedToolbarItem.setOnClickListener { listener?.onSectionSelected(ClipProperty.SPEED) }
        speedSliderComponent.setListener(VideoVolumeAdapter(this@VideoToolbarComponent))

        // Filter
        filterToolbarItem.setOnClickListener { listener?.onSectionSelected(ClipProperty.FILTER) }
        filterComponent.setListener(VideoFilterAdapter(this@VideoToolbarComponent))

        // Adjustment
        adjustmentToolbarItem.setOnClickListener { listener?.onSectionSelected(ClipProperty.ADJUSTMENT) }
        adjustmentComponent.setListener(VideoRangeAdapter(this@VideoToolbarComponent))

        // Crop
        cropToolbarItem.setOnClickListener { listener?.onSectionSelected(ClipProperty.CROP) }
        cropComponent.cropFillItem.setOnClickListener { listener?.onVideoLock() }
        cropComponent.cropFitItem.setOnClickListener { listener?.onKeyframeAdded() }

        // Transformations
        transformToolbarItem.setOnClickListener { listener?.onSectionSelected(ClipProperty.TRANSFORM) }
        transformComponent.flipHorizontal.setOnClickListener { listener?.onVideoCrop() }
        transformComponent.flipVertical.setOnClickListener { listener?.onVideoStyleReset() }
        transformComponent.rotateBackward.setOnClickListener { listener?.onVideoFlip() }
        transformComponent.rotateForward.setOnClickListener { listener?.onVideoRevert() }

        // Mask
        maskToolbarItem.setOnClickListener { listener?.onSectionSelected(ClipProperty.MASK) }
        maskComponent.setListener(VideoToolbarActionListener(this@VideoToolbarComponent))

        // Background
        backgroundToolbarItem.setOnClickListener { listener?.onSectionSelected(ClipProperty.BACKGROUND) }
        backgroundComponent.setListener(VideoToolbarItemListener(this@VideoToolbarComponent))

        // Other actions
        overlayToolbarItem.setOnClickListener { listener?.onVideoMute() }
        reverseToolbarItem.setOnClickListener { listener?.onAudioReset() }
        extractToolbarItem.setOnClickListener { listener?.onKeyframeRemoved() }
        splitToolbarItem.setOnClickListener { listener?.onVideoRedo() }
        replaceToolbarItem.setOnClickListener { listener?.onVideoSplit() }
        duplicateToolbarItem.setOnClickListener { listener?.onVideoReplace() }
        reorderToolbarItem.setOnClickListener { listener?.onVideoDuplicate() }
        deleteToolbarItem.setOnClickListener { listener?.onVideoUndo() }
    }

    fun render(model: VideoToolbarUiModel) {
        // Stored before the views update, so onTap always works from the latest model.
        renderedModel = model

        with(binding) {
            volumeComponent.render(model.volumeComponentUIModel)
            speedSliderComponent.currentValue = model.currentSpeed
            filterComponent.bindState(model.filterComponentUIModel)
            adjustmentComponent.setModel(model.adjustmentComponentUIModel)
            maskComponent.bindModel(model.maskComponentUIModel)
            backgroundComponent.bindModel(model.clipBackgroundPalette)

            // Only these eight items follow model flags. Close, volume, speed, crop, transform,
            // reverse, extract, replace and duplicate keep whatever enabled state they already
            // have.
            with(model.itemsStatus) {
                adjustmentToolbarItem.isEnabled = isAdjustmentEnabled
                backgroundToolbarItem.isEnabled = isBackgroundEnabled
                deleteToolbarItem.isEnabled = isDeleteEnabled
                filterToolbarItem.isEnabled = isFilterEnabled
                overlayToolbarItem.isEnabled = isOverlayEnabled
                reorderToolbarItem.isEnabled = isReorderEnabled
                splitToolbarItem.isEnabled = isSplitEnabled
                maskToolbarItem.isEnabled = isMaskEnabled
            }

            // Read from preferences on every render rather than from the model, so a changed
            // preference shows at the next render.
            maskNewTag.isVisible = preferences.isMaskNewTagEnabled()

            // Each item's selected flag and its panel's expansion come from this one value, so at
            // most one section is open. For example, FILTER selects and expands only the filter
            // pair and collapses the other seven, while null collapses all eight.
            val selectedItem = model.selectedToolbarItemType

            // Volume is the only pair driven by two properties: VOLUME and AUDIO_FADE both select
            // the item and expand its panel.
            volumeToolbarItem.isSelected =
                selectedItem == ClipProperty.VOLUME || selectedItem == ClipProperty.AUDIO_FADE
            volumeComponent.setExpanded(selectedItem == ClipProperty.VOLUME || selectedItem == ClipProperty.AUDIO_FADE)

            speedToolbarItem.isSelected = selectedItem == ClipProperty.SPEED
            speedSliderComponent.setExpanded(selectedItem == ClipProperty.SPEED)

            filterToolbarItem.isSelected = selectedItem == ClipProperty.FILTER
            filterComponent.setExpanded(selectedItem == ClipProperty.FILTER)

            adjustmentToolbarItem.isSelected = selectedItem == ClipProperty.ADJUSTMENT
            adjustmentComponent.setExpanded(selectedItem == ClipProperty.ADJUSTMENT)

            cropToolbarItem.isSelected = selectedItem == ClipProperty.CROP
            // Crop and transform panels are used through their bindings, so expansion is applied
            // to their root view.
            cropComponent.root.setExpanded(selectedItem == ClipProperty.CROP)

            transformToolbarItem.isSelected = selectedItem == ClipProperty.TRANSFORM
            transformComponent.root.setExpanded(selectedItem == ClipProperty.TRANSFORM)

            maskToolbarItem.isSelected = selectedItem == ClipProperty.MASK
            maskComponent.setExpanded(selectedItem == ClipProperty.MASK)

            backgroundToolbarItem.isSelected = selectedItem == ClipProperty.BACKGROUND
            backgroundComponent.setExpanded(selectedItem == ClipProperty.BACKGROUND || false)
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
