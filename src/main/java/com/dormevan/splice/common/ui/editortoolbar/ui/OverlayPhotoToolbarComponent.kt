/*
 * A horizontal editing toolbar for an overlay photo clip: it inflates its layout, forwards taps on
 * its items and sub-panels to an OverlayPhotoToolbarListener, and draws its state from an
 * OverlayPhotoToolbarUIModel. The constructor wires every handler once, and each handler looks up
 * the listener only when a tap happens. setListener supplies that listener. bindModel stores the
 * model and pushes values, enabled flags and the current selection into the child views. onTap
 * later reads the stored model to scroll the selected item into view, and a Koin-injected
 * Preferences decides whether the mask "new" tag is shown.
 */
package com.dormevan.splice.common.ui.editortoolbar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.clicklisteners.OverlayPhotoFilterAdapter
import app.clicklisteners.OverlayPhotoOpacityAdapter
import app.clicklisteners.OverlayPhotoRangeAdapter
import app.clicklisteners.OverlayPhotoToolbarListener
import app.clicklisteners.OverlayPhotoToolbarListenerAdapter
import app.clicklisteners.ToolbarTapCallback
import app.editor.action2.ClipProperty
import app.toolbar.OverlayPhotoToolbarUIModel
import app.ui.binding.OverlayPhotoToolbarBinding
import com.splice.video.editor.R
import preferences.Preferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.recycler.PopupWindowFactory.scrollToView
import ui.recycler.setPanelActive

class OverlayPhotoToolbarComponent(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0), ToolbarTapCallback, KoinComponent {

    /**
     * Set through setListener. Click handlers read it when a tap happens, so taps before then are
     * dropped.
     */
    @JvmField internal var listener: OverlayPhotoToolbarListener? = null

    /**
     * Koin's inject() resolves this lazily on first access, which happens in bindModel, so a
     * Preferences definition must be registered by the time a model is bound.
     */
    private val preferences: Preferences by inject()

    /**
     * Lazy so that bind runs only after the inflate call in init has added the child views;
     * binding before that would not find them.
     */
    private val binding: OverlayPhotoToolbarBinding
            by lazy { OverlayPhotoToolbarBinding.bind(this) }

    /**
     * Holds the last model passed to bindModel; it is null until the first call, and in that case
     * onTap does nothing.
     */
    private var _model: OverlayPhotoToolbarUIModel? = null
    val renderedModel: OverlayPhotoToolbarUIModel? get() = _model

    init {
        // Inflates straight into this layout, so the children exist before binding is first read
        // just below.
        inflate(context, R.layout.component_overlay_photo_toolbar, this)
        binding.apply {
            // Each handler reads the listener field when the tap occurs, so a listener set after
            // construction still receives taps from these handlers.
            closeToolbarItem.setOnClickListener { listener?.onDelete() }
            durationToolbarItem.setOnClickListener { listener?.onSectionSelected(ClipProperty.DURATION) }
            // Sub-panels get adapters built around this component; they are created once here and
            // kept for the life of the view.
            durationSliderComponent.listener = OverlayPhotoOpacityAdapter(this@OverlayPhotoToolbarComponent)
            filterToolbarItem.setOnClickListener { listener?.onSectionSelected(ClipProperty.FILTER) }
            filterComponent.listener = OverlayPhotoFilterAdapter(this@OverlayPhotoToolbarComponent)
            adjustmentToolbarItem.setOnClickListener { listener?.onSectionSelected(ClipProperty.ADJUSTMENT) }
            adjustmentComponent.listener = OverlayPhotoRangeAdapter(this@OverlayPhotoToolbarComponent)
            transformToolbarItem.setOnClickListener { listener?.onSectionSelected(ClipProperty.TRANSFORM) }
            transformComponent.flipHorizontal.setOnClickListener { listener?.onCrop() }
            transformComponent.flipVertical.setOnClickListener { listener?.onStyleReset() }
            transformComponent.rotateBackward.setOnClickListener { listener?.onFlip() }
            transformComponent.rotateForward.setOnClickListener { listener?.onRevert() }
            maskToolbarItem.setOnClickListener { listener?.onSectionSelected(ClipProperty.MASK) }
            maskComponent.listener = OverlayPhotoToolbarListenerAdapter(this@OverlayPhotoToolbarComponent)
            clipToolbarItem.setOnClickListener { listener?.onMute() }
            splitToolbarItem.setOnClickListener { listener?.onRedo() }
            replaceToolbarItem.setOnClickListener { listener?.onSplit() }
            moveDownToolbarItem.setOnClickListener { listener?.onDuplicate() }
            moveUpToolbarItem.setOnClickListener { listener?.onLock() }
            duplicateToolbarItem.setOnClickListener { listener?.onReplace() }
            deleteToolbarItem.setOnClickListener { listener?.onUndo() }
        }
    }

    // Scrolls the item list so that the selected toolbar item is visible.
    override fun onTap() {
        _model?.getSelectedToolbarItemView(binding)
            ?.let { scrollToView(binding.overlayPhotoItems, it) }
    }

    /**
     * Replaces any earlier listener, and there is no call that sets it back to null.
     */
    fun setListener(listener: OverlayPhotoToolbarListener) {
        this.listener = listener
    }

    /**
     * Overwrites all shown state on every call with no diffing: sub-panel values first, then
     * enabled flags, then selection, so it must be rerun after each model change.
     */
    fun bindModel(model: OverlayPhotoToolbarUIModel) {
        _model = model
        binding.apply {
            durationSliderComponent.currentValue = model.currentDurationSeconds
            filterComponent.bindState(model.filterComponentUIModel)
            adjustmentComponent.setModel(model.adjustmentComponentUIModel)
            maskComponent.bindModel(model.maskComponentUIModel)

            model.itemsStatus.apply {
                adjustmentToolbarItem.isEnabled = isAdjustmentEnabled
                durationToolbarItem.isEnabled = isDurationEnabled
                filterToolbarItem.isEnabled = isFilterEnabled
                moveDownToolbarItem.isEnabled = isMoveDownEnabled
                moveUpToolbarItem.isEnabled = isMoveUpEnabled
                splitToolbarItem.isEnabled = isSplitEnabled
                transformToolbarItem.isEnabled = isTransformEnabled
                maskToolbarItem.isEnabled = isMaskEnabled
                // Visibility comes from the stored preference rather than the model, so the tag
                // only changes when bindModel runs again.
                maskNewTag.visibility =
                    if (preferences.isMaskNewTagEnabled()) View.VISIBLE
                    else View.GONE
            }
            // The selected type may be null, and then each `this?.equals(...) == true` yields
            // false, so every item is deselected and every panel is inactive. For example, with
            // MASK only maskToolbarItem is selected and only maskComponent is active, while the
            // other four pairs are false.
            model.selectedToolbarItemType.apply {
                durationToolbarItem.isSelected = this?.equals(ClipProperty.DURATION) == true
                durationSliderComponent.setPanelActive(
                    active = this?.equals(ClipProperty.DURATION) == true
                )
                filterToolbarItem.isSelected = this?.equals(ClipProperty.FILTER) == true
                filterComponent.setPanelActive(this?.equals(ClipProperty.FILTER) == true)
                adjustmentToolbarItem.isSelected = this?.equals(ClipProperty.ADJUSTMENT) == true
                adjustmentComponent.setPanelActive(this?.equals(ClipProperty.ADJUSTMENT) == true)
                transformToolbarItem.isSelected = this?.equals(ClipProperty.TRANSFORM) == true
                // transformComponent is a binding rather than a view, so its root view is the one
                // that gets activated.
                transformComponent.root.setPanelActive(this?.equals(ClipProperty.TRANSFORM) == true)
                maskToolbarItem.isSelected = this?.equals(ClipProperty.MASK) == true
                maskComponent.setPanelActive(this?.equals(ClipProperty.MASK) == true)
            }
        }
    }

    /**
     * Maps the selected type to the view that onTap scrolls to; MASK returns maskToolbarItemLayout
     * instead of the item itself. A null or any other type gives null, and then no scrolling
     * happens.
     */
    private fun OverlayPhotoToolbarUIModel.getSelectedToolbarItemView(
        binding: OverlayPhotoToolbarBinding,
    ): View? {
        when (selectedToolbarItemType) {
            ClipProperty.DURATION -> return binding.durationToolbarItem
            ClipProperty.FILTER -> return binding.filterToolbarItem
            ClipProperty.ADJUSTMENT -> return binding.adjustmentToolbarItem
            ClipProperty.TRANSFORM -> return binding.transformToolbarItem
            ClipProperty.MASK -> return binding.maskToolbarItemLayout
            else -> return null
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
