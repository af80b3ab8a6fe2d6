/*
 * A custom LinearLayout that inflates the photo clip toolbar, connects each toolbar item and its
 * expandable sub-panel to an EditorToolbarCallbacks, and redraws itself from a
 * PhotoToolbarUIModel. A tap on a top-level item reports a ClipProperty through onMarkerSet. The
 * model passed to render then decides which item shows as selected and which panel is expanded, so
 * the tap itself changes no selection. render also stores the model, which onTap reads to scroll
 * the item bar, so onTap does nothing before the first render.
 */
package com.dormevan.splice.common.ui.editortoolbar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import binding.PhotoToolbarBinding
import app.clicklisteners.EditorToolbarCallbacks
import app.clicklisteners.ToolbarTapCallback
import app.clicklisteners.FilterAdjustmentListener
import app.clicklisteners.PhotoEffectListener
import app.clicklisteners.PhotoSliderListener
import app.clicklisteners.PhotoToolbarBridge
import app.clicklisteners.PhotoToolbarItemListener
import com.splice.video.editor.R
import app.editor.action2.ClipProperty
import preferences.Preferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.toolbar.PhotoToolbarUIModel as PhotoToolbarUiModel
import ui.recycler.PopupWindowFactory.scrollToView
import viewext.setExpanded

/**
 * ToolbarTapCallback lets outside code trigger onTap, and KoinComponent lets preferences be
 * injected by delegate.
 */
class PhotoToolbarComponent : LinearLayout, ToolbarTapCallback, KoinComponent {
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

  /**
   * Set through setListener. Click handlers read it when a tap happens, so taps before then are
   * dropped.
   */
  @JvmField internal var listener: EditorToolbarCallbacks? = null

  /**
   * Resolved from Koin on first access, which happens in render when the mask tag visibility is
   * set.
   */
  private val preferences by inject<Preferences>()
  private lateinit var views: PhotoToolbarBinding
  /**
   * Last model passed to render, or null until the first render; onTap reads its selected item
   * type.
   */
  var renderedModel: PhotoToolbarUiModel? = null
    private set

  init {
    // Passing this as the root attaches the inflated views as children of this component, so
    // bind(this) can find them.
    LayoutInflater.from(context).inflate(R.layout.component_photo_toolbar, this)
    views = PhotoToolbarBinding.bind(this)

    views.closeToolbarItem.setOnClickListener { listener?.onDelete() }

    views.durationToolbarItem.setOnClickListener { listener?.onMarkerSet(ClipProperty.DURATION) }
    // Each sub-panel gets its own listener object built around this component rather than around
    // the callbacks.
    views.durationSliderComponent.setListener(PhotoSliderListener(this))

    views.filterToolbarItem.setOnClickListener { listener?.onMarkerSet(ClipProperty.FILTER) }
    views.filterComponent.setListener(FilterAdjustmentListener(this))

    views.adjustmentToolbarItem.setOnClickListener { listener?.onMarkerSet(ClipProperty.ADJUSTMENT) }
    views.adjustmentComponent.setListener(PhotoEffectListener(this))

    views.cropToolbarItem.setOnClickListener { listener?.onMarkerSet(ClipProperty.CROP) }
    views.cropComponent.cropFillItem.setOnClickListener { listener?.onFlip() }
    views.cropComponent.cropFitItem.setOnClickListener { listener?.onAddClip() }

    views.transformToolbarItem.setOnClickListener { listener?.onMarkerSet(ClipProperty.TRANSFORM) }
    views.transformComponent.flipHorizontal.setOnClickListener {
      listener?.onMute()
    }
    views.transformComponent.flipVertical.setOnClickListener { listener?.onReset() }
    views.transformComponent.rotateBackward
      .setOnClickListener { listener?.onLock() }
    views.transformComponent.rotateForward
      .setOnClickListener { listener?.onExport() }

    views.maskToolbarItem.setOnClickListener { listener?.onMarkerSet(ClipProperty.MASK) }
    views.maskComponent.setListener(PhotoToolbarBridge(this))

    views.backgroundToolbarItem.setOnClickListener { listener?.onMarkerSet(ClipProperty.BACKGROUND) }
    views.backgroundComponent.setListener(PhotoToolbarItemListener(this))

    views.overlayToolbarItem.setOnClickListener { listener?.onRotate() }

    views.splitToolbarItem.setOnClickListener { listener?.onRedo() }
    views.replaceToolbarItem.setOnClickListener { listener?.onReplace() }
    views.duplicateToolbarItem.setOnClickListener { listener?.onSplit() }
    views.reorderToolbarItem.setOnClickListener { listener?.onDuplicate() }
    views.deleteToolbarItem.setOnClickListener { listener?.onUndo() }
  }

  fun setListener(listener: EditorToolbarCallbacks) {
    this.listener = listener
  }

  fun render(model: PhotoToolbarUiModel) {
    renderedModel = model

    views.durationSliderComponent.currentValue = model.currentDurationSeconds
    views.filterComponent.bindState(model.filterComponentUIModel)
    views.adjustmentComponent.setModel(model.adjustmentComponentUIModel)
    views.backgroundComponent.bindModel(model.clipBackgroundPalette)
    views.maskComponent.bindModel(model.maskComponentUIModel)

    // run exposes the itemsStatus flags without a prefix, and each flag sets one item's enabled
    // state. The close and replace items are not listed, so render never changes whether they are
    // enabled.
    model.itemsStatus.run {
      views.adjustmentToolbarItem.isEnabled = isAdjustmentEnabled
      views.backgroundToolbarItem.isEnabled = isBackgroundEnabled
      views.cropToolbarItem.isEnabled = isCropEnabled
      views.deleteToolbarItem.isEnabled = isDeleteEnabled
      views.duplicateToolbarItem.isEnabled = isDuplicateEnabled
      views.durationToolbarItem.isEnabled = isDurationEnabled
      views.filterToolbarItem.isEnabled = isFilterEnabled
      views.overlayToolbarItem.isEnabled = isOverlayEnabled
      views.reorderToolbarItem.isEnabled = isReorderEnabled
      views.splitToolbarItem.isEnabled = isSplitEnabled
      views.transformToolbarItem.isEnabled = isTransformEnabled
      views.maskToolbarItem.isEnabled = isMaskEnabled
    }

    // Preferences are read on every render, so a changed preference shows up on the next render.
    views.maskNewTag.visibility = if (preferences.isMaskNewTagEnabled()) VISIBLE else GONE

    // At most one of the seven item and panel pairs can match. For example, CROP selects the crop
    // item and expands its panel while the other six are deselected and collapsed. Any value
    // outside these seven collapses all of them.
    model.selectedToolbarItemType.let { selected ->
      views.durationToolbarItem.isSelected = selected == ClipProperty.DURATION
      views.durationSliderComponent.setExpanded(selected == ClipProperty.DURATION)

      views.filterToolbarItem.isSelected = selected == ClipProperty.FILTER
      views.filterComponent.setExpanded(selected == ClipProperty.FILTER)

      views.adjustmentToolbarItem.isSelected = selected == ClipProperty.ADJUSTMENT
      views.adjustmentComponent.setExpanded(selected == ClipProperty.ADJUSTMENT)

      views.cropToolbarItem.isSelected = selected == ClipProperty.CROP
      // The crop and transform panels are nested bindings, so expansion is applied to their root
      // views.
      views.cropComponent.root.setExpanded(selected == ClipProperty.CROP)

      views.transformToolbarItem.isSelected = selected == ClipProperty.TRANSFORM
      views.transformComponent.root.setExpanded(selected == ClipProperty.TRANSFORM)

      views.backgroundToolbarItem.isSelected = selected == ClipProperty.BACKGROUND
      views.backgroundComponent.setExpanded(selected == ClipProperty.BACKGROUND)

      views.maskToolbarItem.isSelected = selected == ClipProperty.MASK
      views.maskComponent.setExpanded(selected == ClipProperty.MASK)
    }
  }

  // Scrolls the item bar so that the currently selected toolbar item is visible.
  override fun onTap() {
    val views = views
    renderedModel?.selectedToolbarItemType?.let { selectedItem ->
      when (selectedItem) {
        ClipProperty.DURATION -> views.durationToolbarItem
        ClipProperty.FILTER -> views.filterToolbarItem
        ClipProperty.ADJUSTMENT -> views.adjustmentToolbarItem
        ClipProperty.CROP -> views.cropToolbarItem
        ClipProperty.TRANSFORM -> views.transformToolbarItem
        ClipProperty.BACKGROUND -> views.backgroundToolbarItem
        // For mask, the scroll target is the wrapping maskToolbarItemLayout rather than
        // maskToolbarItem.
        ClipProperty.MASK -> views.maskToolbarItemLayout
        else -> null
      }?.let {
        // Any other selected type maps to null, and then no scroll happens.
        scrollToView(views.photoItems, it)
      }
    }
  }

  companion object {
    const val INITIAL_INDEX = 0
  }
}
