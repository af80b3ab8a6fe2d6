/*
 * Hosts the editing toolbar for an overlay video clip. It inflates a layout of toolbar buttons and
 * option panels, looks each child up once into a bindings holder, and gives every button a click
 * listener and every panel a listener object, each built with this view. All displayed state comes
 * from render, which stores the model, feeds each panel its sub-model, applies enabled flags, and
 * marks at most one button selected while showing only the matching panel. onTap reads the stored
 * model to scroll the selected button into view, so it has no effect before the first render. The
 * actions target lives in a late-initialized field that setListener fills.
 */
package com.dormevan.splice.common.ui.editortoolbar.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import app.changelog.CloseItemClickListener
import app.changelog.MaskItemClickListener
import app.clicklisteners.CaptionPreviewClickListener
import app.clicklisteners.CaptionVideoClickListener
import app.clicklisteners.EditToolbarClickListener
import app.clicklisteners.EditorToolbarClickListener
import app.clicklisteners.FocusModeClickListener
import app.clicklisteners.MenuClickListener
import app.clicklisteners.MixedToolbarClickListener
import app.clicklisteners.OverlayVideoActions
import app.clicklisteners.OverlayVideoAudioListener
import app.clicklisteners.OverlayVideoEffectListener
import app.clicklisteners.OverlayVideoFilterListener
import app.clicklisteners.OverlayVideoSpeedListener
import app.clicklisteners.OverlayVideoTimelineListener
import app.clicklisteners.PreviewInfoMenuClickListener
import app.clicklisteners.PreviewProjectListClickListener
import app.clicklisteners.SettingsClickListener
import app.clicklisteners.ToolbarActionClickListener
import app.clicklisteners.ToolbarAboutClickListener
import app.clicklisteners.ToolbarClickListener
import app.clicklisteners.ToolbarInfoClickListener
import app.clicklisteners.ToolbarTapCallback
import app.clicklisteners.VideoToolbarFeedbackClickListener
import app.clicklisteners.VolumeAboutClickListener
import app.editor.action2.ClipProperty
import preferences.Preferences
import app.ui.binding.TransformMenuBinding
import app.ui.handlers.ActionClickListener
import app.ui.handlers.ViewClickHandler
import com.dormevan.splice.common.ui.editortoolbar.ui.adjustment.AdjustmentComponent
import com.dormevan.splice.common.ui.editortoolbar.ui.filter.FilterComponent
import com.dormevan.splice.common.ui.editortoolbar.ui.mask.MaskComponent
import com.dormevan.splice.common.ui.editortoolbar.ui.slider.SliderComponent
import com.dormevan.splice.common.ui.editortoolbar.ui.volume.VolumeComponent
import com.google.android.material.button.MaterialButton
import com.splice.video.editor.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.recycler.PopupWindowFactory

/**
 * Represents the toolbar of an overlay video clip. Includes:
 * Volume, speed, filters, adjust effect, transform(flip, rotate),
 * mask, clip, reverse, extract, replace, move down, move up,
 * split, duplicate and delete.
 */
class OverlayVideoToolbarComponent @JvmOverloads constructor(

    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0), ToolbarTapCallback, KoinComponent {

    /**
     * Injected lazily through Koin, so it is resolved on first use in render, when the mask tag
     * visibility is decided, not during construction.
     */
    private val preferences: Preferences by inject()

    /**
     * Filled once in init, so every later method can rely on each entry pointing at a view that
     * exists in the inflated layout.
     */
    private val bindings: app.ui.binding.ToolbarBindings

    /**
     * Null until the first render; onTap returns early while it is null.
     */
    private var lastRenderedToolbarModel: app.toolbar.OverlayVideoToolbarUIModel? = null

    /**
     * Read-only access to the same model for outside callers, also null before the first render.
     */
    val renderedModel: app.toolbar.OverlayVideoToolbarUIModel? get() = lastRenderedToolbarModel

    /**
     * Late-initialized, so reading it before setListener has run throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var listener: OverlayVideoActions

    init {
        // Inflates with this view as the parent and attaches the children, so the lookups below
        // can find them; every lookup must come after this call or it would throw.
        LayoutInflater.from(context).inflate(R.layout.component_overlay_video_toolbar, this)
        // Each lookup fails fast: a missing id throws a NullPointerException naming the resource,
        // so a layout missing any of these ids fails at construction instead of at first use. The
        // transform panel is wrapped in its own TransformMenuBinding so its four buttons can be
        // reached as fields.
        bindings = app.ui.binding.ToolbarBindings(
            root = this,
            adjustmentComponent = requireChildView<AdjustmentComponent>(R.id.adjustment_component),
            adjustmentToolbarItem = requireChildView<MaterialButton>(R.id.adjustment_toolbar_item),
            clipToolbarItem = requireChildView<MaterialButton>(R.id.clip_toolbar_item),
            closeToolbarItem = requireChildView<LinearLayout>(R.id.close_toolbar_item),
            deleteToolbarItem = requireChildView<MaterialButton>(R.id.delete_toolbar_item),
            duplicateToolbarItem = requireChildView<MaterialButton>(R.id.duplicate_toolbar_item),
            extractToolbarItem = requireChildView<MaterialButton>(R.id.extract_toolbar_item),
            filterComponent = requireChildView<FilterComponent>(R.id.filter_component),
            filterToolbarItem = requireChildView<MaterialButton>(R.id.filter_toolbar_item),
            maskComponent = requireChildView<MaskComponent>(R.id.mask_component),
            maskNewTag = requireChildView<AppCompatTextView>(R.id.mask_new_tag),
            maskToolbarItem = requireChildView<MaterialButton>(R.id.mask_toolbar_item),
            maskToolbarItemLayout = requireChildView<RelativeLayout>(R.id.mask_toolbar_item_layout),
            moveDownToolbarItem = requireChildView<MaterialButton>(R.id.move_down_toolbar_item),
            moveUpToolbarItem = requireChildView<MaterialButton>(R.id.move_up_toolbar_item),
            otherToolbarComponents = requireChildView<FrameLayout>(R.id.other_toolbar_components),
            overlayVideoItems = requireChildView<HorizontalScrollView>(R.id.overlay_video_items),
            replaceToolbarItem = requireChildView<MaterialButton>(R.id.replace_toolbar_item),
            reverseToolbarItem = requireChildView<MaterialButton>(R.id.reverse_toolbar_item),
            speedSliderComponent = requireChildView<SliderComponent>(R.id.speed_slider_component),
            speedToolbarItem = requireChildView<MaterialButton>(R.id.speed_toolbar_item),
            splitToolbarItem = requireChildView<MaterialButton>(R.id.split_toolbar_item),
            transformMenuBinding = requireChildView<View>(R.id.transform_component).let { root ->
                TransformMenuBinding.bind(root) },
            transformToolbarItem = requireChildView<MaterialButton>(R.id.transform_toolbar_item),
            volumeComponent = requireChildView<VolumeComponent>(R.id.volume_component),
            volumeToolbarItem = requireChildView<MaterialButton>(R.id.volume_toolbar_item)
        )

        // Every control gets its own listener instance built with this view; a toolbar button and
        // the panel that belongs to it have separate listener objects.
        bindings.closeToolbarItem.setOnClickListener(CloseItemClickListener(this, 2))
        bindings.volumeToolbarItem.setOnClickListener(ToolbarAboutClickListener(this, 1))
        // The volume panel's listener is distinct from the click listener on the volume button
        // above it.
        bindings.volumeComponent.setListener(OverlayVideoAudioListener(this))
        bindings.speedToolbarItem.setOnClickListener(MixedToolbarClickListener(this, 1))
        bindings.speedSliderComponent.setListener(OverlayVideoSpeedListener(this))
        bindings.filterToolbarItem.setOnClickListener(VideoToolbarFeedbackClickListener(this, 1))
        bindings.filterComponent.setListener(OverlayVideoFilterListener(this))
        bindings.adjustmentToolbarItem.setOnClickListener(PreviewInfoMenuClickListener(this, 1))
        bindings.adjustmentComponent.setListener(OverlayVideoEffectListener(this))
        bindings.transformToolbarItem.setOnClickListener(PreviewProjectListClickListener(this, 1))
        // The four transform actions are wired on the children of the transform binding, not on
        // direct children of this view.
        bindings.transformMenuBinding.flipHorizontal.setOnClickListener(ToolbarActionClickListener(this, 1))
        bindings.transformMenuBinding.flipVertical.setOnClickListener(CaptionPreviewClickListener(this, 1))
        bindings.transformMenuBinding.rotateBackward.setOnClickListener(EditorToolbarClickListener(this, 1))
        bindings.transformMenuBinding.rotateForward.setOnClickListener(CaptionVideoClickListener(this, 1))
        bindings.maskToolbarItem.setOnClickListener(MaskItemClickListener(this, 2))
        bindings.maskComponent.setListener(OverlayVideoTimelineListener(this))
        // From here down the buttons have no panel of their own in the bindings, so only a click
        // listener is set for each.
        bindings.clipToolbarItem.setOnClickListener(MenuClickListener(this, 1))
        bindings.reverseToolbarItem.setOnClickListener(SettingsClickListener(this, 1))
        bindings.extractToolbarItem.setOnClickListener(ViewClickHandler(this, 2))
        bindings.splitToolbarItem.setOnClickListener(ToolbarClickListener(this, 1))
        bindings.replaceToolbarItem.setOnClickListener(ActionClickListener(this, 2))
        bindings.moveDownToolbarItem.setOnClickListener(FocusModeClickListener(this, 1))
        bindings.moveUpToolbarItem.setOnClickListener(EditToolbarClickListener(this, 1))
        bindings.duplicateToolbarItem.setOnClickListener(VolumeAboutClickListener(this, 1))
        bindings.deleteToolbarItem.setOnClickListener(ToolbarInfoClickListener(this, 1))
    }

    /**
     * Finds a child view by id, failing with the resource name when it is missing.
     */
    private fun <T : View> requireChildView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    /**
     * Scrolls the toolbar items so that the item of the selected property is visible.
     */
    override fun onTap() {
        // Does nothing until render has stored a model.
        val lastRenderedModel = lastRenderedToolbarModel ?: return

        // Maps the selected property to the view to scroll to. For example, AUDIO_FADE maps to the
        // volume button, because render shows the volume panel for both VOLUME and AUDIO_FADE.
        val defaultItemType =
            when (lastRenderedModel.selectedToolbarItemType) {
                ClipProperty.VOLUME, ClipProperty.AUDIO_FADE -> bindings.volumeToolbarItem
                ClipProperty.SPEED -> bindings.speedToolbarItem
                ClipProperty.FILTER -> bindings.filterToolbarItem
                ClipProperty.ADJUSTMENT -> bindings.adjustmentToolbarItem
                ClipProperty.TRANSFORM -> bindings.transformToolbarItem
                // For mask the target is the surrounding layout, which also holds the new tag,
                // rather than the button itself.
                ClipProperty.MASK -> bindings.maskToolbarItemLayout
                // No selection, and any property not listed, give null, and then no scroll
                // happens.
                null -> null
                else -> null
            }

        // Scrolls the horizontal strip of items until the chosen view is visible.
        defaultItemType?.let { PopupWindowFactory.scrollToView(bindings.overlayVideoItems, it) }
    }

    /**
     * Render the toolbar items and components with the provided model.
     */
    fun render(model: app.toolbar.OverlayVideoToolbarUIModel) {
        // Stored before anything else, so a later onTap scrolls to the item this render selected.
        lastRenderedToolbarModel = model
        // Each panel receives its sub-model whether or not it is visible, so a hidden panel
        // already holds current state when it is shown.
        bindings.volumeComponent.render(model.volumeComponentUIModel)
        bindings.speedSliderComponent.currentValue = model.currentSpeed
        bindings.filterComponent.bindState(model.filterComponentUIModel)
        bindings.adjustmentComponent.setModel(model.adjustmentComponentUIModel)
        bindings.maskComponent.bindModel(model.maskComponentUIModel)

        // Only these nine buttons take enabled flags from the model. Transform, clip, extract,
        // replace, duplicate, delete and close are never changed here, so they keep the state the
        // layout gives them.
        val enabledItemsStatus = model.itemsStatus
        bindings.adjustmentToolbarItem.isEnabled = enabledItemsStatus.isAdjustmentEnabled
        bindings.filterToolbarItem.isEnabled = enabledItemsStatus.isFilterEnabled
        bindings.moveDownToolbarItem.isEnabled = enabledItemsStatus.isMoveDownEnabled
        bindings.moveUpToolbarItem.isEnabled = enabledItemsStatus.isMoveUpEnabled
        bindings.reverseToolbarItem.isEnabled = enabledItemsStatus.isReverseEnabled
        bindings.speedToolbarItem.isEnabled = enabledItemsStatus.isSpeedEnabled
        bindings.splitToolbarItem.isEnabled = enabledItemsStatus.isSplitEnabled
        bindings.volumeToolbarItem.isEnabled = enabledItemsStatus.isVolumeEnabled
        bindings.maskToolbarItem.isEnabled = enabledItemsStatus.isMaskEnabled
        // Visibility of the mask tag comes from preferences rather than the model and is read
        // again on every render. GONE also removes the tag from layout.
        bindings.maskNewTag.visibility =
            if (preferences.shouldShowMaskNewTag()) {
                VISIBLE
            } else {
                GONE
            }

        // Each block below marks one button selected and shows its panel only when the property
        // matches, hiding the panel otherwise. With SPEED, the speed button is selected and the
        // slider shown, while the volume, filter, adjustment, transform and mask panels are
        // hidden. With null, every panel is hidden and no button is selected.
        val selectedItemType = model.selectedToolbarItemType

        // True for either VOLUME or AUDIO_FADE, so both properties share the volume button and
        // panel.
        val currentlySelectedVolumeType =
            selectedItemType == ClipProperty.VOLUME || selectedItemType == ClipProperty.AUDIO_FADE
        bindings.volumeToolbarItem.isSelected = currentlySelectedVolumeType
        PopupWindowFactory.setVisible(bindings.volumeComponent, currentlySelectedVolumeType)

        val currentlySelectedSpeedType = selectedItemType == ClipProperty.SPEED
        bindings.speedToolbarItem.isSelected = currentlySelectedSpeedType
        PopupWindowFactory.setVisible(bindings.speedSliderComponent, currentlySelectedSpeedType)

        val currentlySelectedFilterType = selectedItemType == ClipProperty.FILTER
        bindings.filterToolbarItem.isSelected = currentlySelectedFilterType
        PopupWindowFactory.setVisible(bindings.filterComponent, currentlySelectedFilterType)

        val currentlySelectedAdjustmentType = selectedItemType == ClipProperty.ADJUSTMENT
        bindings.adjustmentToolbarItem.isSelected = currentlySelectedAdjustmentType
        PopupWindowFactory.setVisible(bindings.adjustmentComponent, currentlySelectedAdjustmentType)

        val currentlySelectedTransformType = selectedItemType == ClipProperty.TRANSFORM
        bindings.transformToolbarItem.isSelected = currentlySelectedTransformType
        // Visibility is set on the binding root, which holds the flip and rotate buttons together.
        PopupWindowFactory.setVisible(bindings.transformMenuBinding.root, currentlySelectedTransformType)

        val currentlySelectedMaskType = selectedItemType == ClipProperty.MASK
        bindings.maskToolbarItem.isSelected = currentlySelectedMaskType
        PopupWindowFactory.setVisible(bindings.maskComponent, currentlySelectedMaskType)
    }

    /**
     * Must be called before anything reads listener.
     */
    fun setListener(listener: OverlayVideoActions) {
        this.listener = listener
    }

    companion object {
        const val NO_SELECTION = 0
    }
}
