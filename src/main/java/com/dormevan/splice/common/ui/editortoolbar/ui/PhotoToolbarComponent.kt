package com.dormevan.splice.common.ui.editortoolbar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import binding.PhotoToolbarBinding
import app.clicklisteners.EditorToolbarCallbacks
import app.clicklisteners.ToolbarTapCallback
import com.dormevan.splice.common.ui.editortoolbar.ui.adjustment.AdjustmentComponent
import com.dormevan.splice.common.ui.editortoolbar.ui.adjustment.EffectUiModel
import com.dormevan.splice.common.ui.editortoolbar.ui.filter.FilterComponent
import com.dormevan.splice.common.ui.editortoolbar.ui.filter.FilterUiModel
import com.dormevan.splice.common.ui.editortoolbar.ui.mask.MaskComponent
import com.dormevan.splice.common.ui.editortoolbar.ui.mask.MaskItemUiModel
import com.dormevan.splice.common.ui.editortoolbar.ui.palette.BackgroundPreset
import com.dormevan.splice.common.ui.editortoolbar.ui.palette.PaletteComponent
import com.dormevan.splice.common.ui.editortoolbar.ui.slider.SliderComponent
import com.splice.video.editor.R
import app.editor.action2.ClipProperty
import me.Preferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.toolbar.PhotoToolbarUiModel
import ui.scrollToChild
import ui.setExpanded

/**
 * Toolbar for a photo clip. Taps are forwarded to listener, and render() applies a
 * PhotoToolbarUiModel to the views. onTap() scrolls the item bar to the selected item.
 */
class PhotoToolbarComponent : LinearLayout, ToolbarTapCallback, KoinComponent {
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

  /**
   * Must be assigned before the first tap. Every click handler set up in init dereferences it, and
   * an unset lateinit throws UninitializedPropertyAccessException.
   */
  lateinit var listener: EditorToolbarCallbacks

  private val preferences by inject<Preferences>()
  private lateinit var views: PhotoToolbarBinding
  var renderedModel: PhotoToolbarUiModel? = null
    private set

  init {
    // The layout is inflated into this view and the binding is then built from this view, so the
    // binding's views are children of this component.
    LayoutInflater.from(context).inflate(R.layout.component_photo_toolbar, this)
    views = PhotoToolbarBinding.bind(this)

    views.closeToolbarItem.setOnClickListener { listener.onCloseClick() }

    views.durationToolbarItem.setOnClickListener { listener.onDurationClick() }
    views.durationSliderComponent.setListener(
      object : SliderComponent.Listener {
        override fun onValueChanged(value: Float) {
          listener.onDurationValueChange(value)
        }
      },
    )

    views.filterToolbarItem.setOnClickListener { listener.onFilterClick() }
    views.filterComponent.setListener(
      object : FilterComponent.Listener {
        override fun onFilterSelect(filter: FilterUiModel) {
          listener.onFilterSelect(filter)
        }

        override fun onFilterIntensityChange(newIntensity: Float) {
          listener.onFilterIntensityChange(newIntensity)
        }
      },
    )

    views.adjustmentToolbarItem.setOnClickListener { listener.onAdjustmentClick() }
    views.adjustmentComponent.setListener(
      object : AdjustmentComponent.Listener {
        override fun onEffectSelected(effect: EffectUiModel) {
          // Only the item type is forwarded, not the whole UI model.
          listener.onEffectSelected(effect.itemType)
        }

        override fun onEffectIntensityChanged(value: Float) {
          listener.onEffectIntensityChanged(value)
        }
      },
    )

    views.cropToolbarItem.setOnClickListener { listener.onCropClick() }
    views.cropComponent.cropFillItem.setOnClickListener { listener.onFillCropClick() }
    views.cropComponent.cropFitItem.setOnClickListener { listener.onFitCropClick() }

    views.transformToolbarItem.setOnClickListener { listener.onTransformClick() }
    views.transformComponent.flipHorizontal.setOnClickListener {
      listener.onFlipHorizontalClick()
    }
    views.transformComponent.flipVertical.setOnClickListener { listener.onFlipVerticalClick() }
    views.transformComponent.rotateBackward
      .setOnClickListener { listener.onRotateBackwardClick() }
    views.transformComponent.rotateForward
      .setOnClickListener { listener.onRotateForwardClick() }

    views.maskToolbarItem.setOnClickListener { listener.onMaskClick() }
    views.maskComponent.setListener(
      object : MaskComponent.Listener {
        override fun onMaskItemSelected(itemUiModel: MaskItemUiModel) {
          // As with effects, only the mask item type reaches the callbacks.
          listener.onMaskItemSelected(itemUiModel.itemType)
        }

        override fun onDismissTap() {
          listener.onMaskDismissTap()
        }
      },
    )

    views.backgroundToolbarItem.setOnClickListener { listener.onBackgroundClick() }
    views.backgroundComponent.setListener(
      object : PaletteComponent.Listener {
        override fun onPaletteItemSelected(type: BackgroundPreset) {
          listener.onBackgroundSelected(type)
        }
      },
    )

    views.overlayToolbarItem.setOnClickListener { listener.onOverlayClick() }

    views.splitToolbarItem.setOnClickListener { listener.onSplitClick() }
    views.replaceToolbarItem.setOnClickListener { listener.onReplaceClick() }
    views.duplicateToolbarItem.setOnClickListener { listener.onDuplicateClick() }
    views.reorderToolbarItem.setOnClickListener { listener.onReorderClick() }
    views.deleteToolbarItem.setOnClickListener { listener.onDeleteClick() }
  }

  fun render(model: PhotoToolbarUiModel) {
    // Stored before the views are updated so that onTap() scrolls according to the most recently
    // rendered model.
    renderedModel = model

    views.durationSliderComponent.currentvalue = model.currentDurationSeconds
    views.filterComponent.bindState(model.filterComponentUiModel)
    views.adjustmentComponent.setModel(model.adjustmentComponentUiModel)
    views.backgroundComponent.bindModel(model.clipBackgroundPalette)
    views.maskComponent.bindModel(model.maskComponentUiModel)

    // Close and replace are not listed here, so render() never changes their enabled state.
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

    // Read from preferences on every render, so a preference change shows up on the next render()
    // call.
    views.maskNewTag.visibility = if (preferences.isMaskNewTagVisible()) VISIBLE else GONE

    // Each panel is expanded only when its property is the selected one, so at most one panel is
    // open at a time. A null or unmatched selection collapses them all.
    model.selectedToolbarItemType.let { selected ->
      views.durationToolbarItem.isSelected = selected == ClipProperty.DURATION
      views.durationSliderComponent.setExpanded(selected == ClipProperty.DURATION)

      views.filterToolbarItem.isSelected = selected == ClipProperty.FILTER
      views.filterComponent.setExpanded(selected == ClipProperty.FILTER)

      views.adjustmentToolbarItem.isSelected = selected == ClipProperty.ADJUSTMENT
      views.adjustmentComponent.setExpanded(selected == ClipProperty.ADJUSTMENT)

      views.cropToolbarItem.isSelected = selected == ClipProperty.CROP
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
    // Without a rendered model or a selected item, nothing scrolls.
    renderedModel?.selectedToolbarItemType?.let { selectedItem ->
      when (selectedItem) {
        ClipProperty.DURATION -> views.durationToolbarItem
        ClipProperty.FILTER -> views.filterToolbarItem
        ClipProperty.ADJUSTMENT -> views.adjustmentToolbarItem
        ClipProperty.CROP -> views.cropToolbarItem
        ClipProperty.TRANSFORM -> views.transformToolbarItem
        ClipProperty.BACKGROUND -> views.backgroundToolbarItem
        // For mask, the scroll target is the item's wrapper layout rather than the item view
        // itself.
        ClipProperty.MASK -> views.maskToolbarItemLayout
        else -> null
      }?.let {
        views.photoItems.scrollToChild(it)
      }
    }
  }

  companion object {
    const val INITIAL_INDEX = 0
  }
}
