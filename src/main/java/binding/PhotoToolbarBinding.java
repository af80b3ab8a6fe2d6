/*
 * Gathers the toolbar views that a merge layout adds to an existing parent into one object of
 * typed references. Only bind is given: it takes that parent, looks up 24 child views by id in
 * field order, and stops with an exception at the first one that is absent. Two of the lookups are
 * included layouts. Their root views are handed to CropModeBinding.bind and
 * TransformMenuBinding.bind, so those bindings check their own children before this one is built.
 * The parent is kept uncast as the root, since a merge layout has no root element of its own.
 */
package binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

import app.ui.binding.CropModeBinding;
import app.ui.binding.TransformMenuBinding;
import com.dormevan.splice.common.ui.editortoolbar.ui.adjustment.AdjustmentComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.filter.FilterComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.mask.MaskComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.palette.PaletteComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.slider.SliderComponent;

/**
 * Binds the views merged into a parent by R.layout.component_photo_toolbar.
 */
public final class PhotoToolbarBinding implements ViewBinding {
  /**
   * The parent passed to bind, kept as a plain View with no cast; getRoot returns it.
   */
  private final View rootView;

  /**
   * Like every field here, this is found below the root. findChildViewById searches the root's
   * children, not the root itself.
   */
  public final HorizontalScrollView photoItems;

  /**
   * closeToolbarItem is a LinearLayout, unlike the item buttons, which are MaterialButton. Its
   * lookup still requires that exact type.
   */
  public final LinearLayout closeToolbarItem;

  public final MaterialButton durationToolbarItem;

  public final MaterialButton filterToolbarItem;

  public final MaterialButton adjustmentToolbarItem;

  public final MaterialButton cropToolbarItem;

  public final MaterialButton transformToolbarItem;

  /**
   * The mask item is bound as three views: the enclosing layout, the button and the tag view. Each
   * is a separate lookup, and each must exist.
   */
  public final RelativeLayout maskToolbarItemLayout;

  public final MaterialButton maskToolbarItem;

  public final AppCompatTextView maskNewTag;

  public final MaterialButton backgroundToolbarItem;

  public final MaterialButton overlayToolbarItem;

  public final MaterialButton splitToolbarItem;

  public final MaterialButton replaceToolbarItem;

  public final MaterialButton duplicateToolbarItem;

  public final MaterialButton reorderToolbarItem;

  public final MaterialButton deleteToolbarItem;

  /**
   * The seven component fields from here on follow the buttons. Five of them are custom view types
   * read directly by id.
   */
  public final SliderComponent durationSliderComponent;

  public final FilterComponent filterComponent;

  public final AdjustmentComponent adjustmentComponent;

  /**
   * A nested binding object, not a view. Its views are reached through its own fields or its
   * getRoot.
   */
  public final CropModeBinding cropComponent;

  public final TransformMenuBinding transformComponent;

  public final MaskComponent maskComponent;

  public final PaletteComponent backgroundComponent;

  /**
   * Argument order must match the single call in bind. Since most parameters share the
   * MaterialButton type, swapping two of them still compiles and binds the wrong button.
   */
  private PhotoToolbarBinding(View rootView, HorizontalScrollView photoItems, LinearLayout closeToolbarItem, MaterialButton durationToolbarItem, MaterialButton filterToolbarItem, MaterialButton adjustmentToolbarItem, MaterialButton cropToolbarItem, MaterialButton transformToolbarItem, RelativeLayout maskToolbarItemLayout, MaterialButton maskToolbarItem, AppCompatTextView maskNewTag, MaterialButton backgroundToolbarItem, MaterialButton overlayToolbarItem, MaterialButton splitToolbarItem, MaterialButton replaceToolbarItem, MaterialButton duplicateToolbarItem, MaterialButton reorderToolbarItem, MaterialButton deleteToolbarItem, SliderComponent durationSliderComponent, FilterComponent filterComponent, AdjustmentComponent adjustmentComponent, CropModeBinding cropComponent, TransformMenuBinding transformComponent, MaskComponent maskComponent, PaletteComponent backgroundComponent) {
    this.rootView = rootView;
    this.photoItems = photoItems;
    this.closeToolbarItem = closeToolbarItem;
    this.durationToolbarItem = durationToolbarItem;
    this.filterToolbarItem = filterToolbarItem;
    this.adjustmentToolbarItem = adjustmentToolbarItem;
    this.cropToolbarItem = cropToolbarItem;
    this.transformToolbarItem = transformToolbarItem;
    this.maskToolbarItemLayout = maskToolbarItemLayout;
    this.maskToolbarItem = maskToolbarItem;
    this.maskNewTag = maskNewTag;
    this.backgroundToolbarItem = backgroundToolbarItem;
    this.overlayToolbarItem = overlayToolbarItem;
    this.splitToolbarItem = splitToolbarItem;
    this.replaceToolbarItem = replaceToolbarItem;
    this.duplicateToolbarItem = duplicateToolbarItem;
    this.reorderToolbarItem = reorderToolbarItem;
    this.deleteToolbarItem = deleteToolbarItem;
    this.durationSliderComponent = durationSliderComponent;
    this.filterComponent = filterComponent;
    this.adjustmentComponent = adjustmentComponent;
    this.cropComponent = cropComponent;
    this.transformComponent = transformComponent;
    this.maskComponent = maskComponent;
    this.backgroundComponent = backgroundComponent;
  }

  @Override
  public View getRoot() {
    // Returns the parent given to bind, the same view the lookups started from.
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static PhotoToolbarBinding bind(View rootView) {
    // id tracks the lookup under way, so the message after the block names exactly the id that was
    // missing.
    int id;
    // A null at any step breaks out of this labeled block. Later ids are then never looked up, so
    // only the first gap is reported.
    missingId: {
      id = R.id.photo_items;
      // A rootView that is not a ViewGroup has no children to search, so this first lookup fails
      // and the message names photo_items.
      HorizontalScrollView photoItems = ViewBindings.findChildViewById(rootView, id);
      if (photoItems == null) {
        break missingId;
      }

      id = R.id.close_toolbar_item;
      LinearLayout closeToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (closeToolbarItem == null) {
        break missingId;
      }

      id = R.id.duration_toolbar_item;
      MaterialButton durationToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (durationToolbarItem == null) {
        break missingId;
      }

      id = R.id.filter_toolbar_item;
      MaterialButton filterToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (filterToolbarItem == null) {
        break missingId;
      }

      id = R.id.adjustment_toolbar_item;
      MaterialButton adjustmentToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (adjustmentToolbarItem == null) {
        break missingId;
      }

      id = R.id.crop_toolbar_item;
      MaterialButton cropToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (cropToolbarItem == null) {
        break missingId;
      }

      id = R.id.transform_toolbar_item;
      MaterialButton transformToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (transformToolbarItem == null) {
        break missingId;
      }

      id = R.id.mask_toolbar_item_layout;
      RelativeLayout maskToolbarItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (maskToolbarItemLayout == null) {
        break missingId;
      }

      id = R.id.mask_toolbar_item;
      MaterialButton maskToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (maskToolbarItem == null) {
        break missingId;
      }

      id = R.id.mask_new_tag;
      AppCompatTextView maskNewTag = ViewBindings.findChildViewById(rootView, id);
      if (maskNewTag == null) {
        break missingId;
      }

      id = R.id.background_toolbar_item;
      MaterialButton backgroundToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (backgroundToolbarItem == null) {
        break missingId;
      }

      id = R.id.overlay_toolbar_item;
      MaterialButton overlayToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (overlayToolbarItem == null) {
        break missingId;
      }

      id = R.id.split_toolbar_item;
      MaterialButton splitToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (splitToolbarItem == null) {
        break missingId;
      }

      id = R.id.replace_toolbar_item;
      MaterialButton replaceToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (replaceToolbarItem == null) {
        break missingId;
      }

      id = R.id.duplicate_toolbar_item;
      MaterialButton duplicateToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (duplicateToolbarItem == null) {
        break missingId;
      }

      id = R.id.reorder_toolbar_item;
      MaterialButton reorderToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (reorderToolbarItem == null) {
        break missingId;
      }

      id = R.id.delete_toolbar_item;
      MaterialButton deleteToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteToolbarItem == null) {
        break missingId;
      }

      id = R.id.duration_slider_component;
      SliderComponent durationSliderComponent = ViewBindings.findChildViewById(rootView, id);
      if (durationSliderComponent == null) {
        break missingId;
      }

      id = R.id.filter_component;
      FilterComponent filterComponent = ViewBindings.findChildViewById(rootView, id);
      if (filterComponent == null) {
        break missingId;
      }

      id = R.id.adjustment_component;
      AdjustmentComponent adjustmentComponent = ViewBindings.findChildViewById(rootView, id);
      if (adjustmentComponent == null) {
        break missingId;
      }

      id = R.id.crop_component;
      // Read as a plain View because it is the root of an included layout, which the nested
      // binding below interprets.
      View cropComponentView = ViewBindings.findChildViewById(rootView, id);
      if (cropComponentView == null) {
        break missingId;
      }
      // CropModeBinding.bind checks its own child ids and throws its own exception if one is
      // absent. That exception is not caught here, and it carries a message about the nested id.
      CropModeBinding cropComponent = CropModeBinding.bind(cropComponentView);
      id = R.id.transform_component;
      View transformComponentView = ViewBindings.findChildViewById(rootView, id);
      if (transformComponentView == null) {
        break missingId;
      }
      // Same nesting as the crop component: TransformMenuBinding.bind checks its children before
      // the mask lookup runs.
      TransformMenuBinding transformComponent = TransformMenuBinding.bind(transformComponentView);
      id = R.id.mask_component;
      MaskComponent maskComponent = ViewBindings.findChildViewById(rootView, id);
      if (maskComponent == null) {
        break missingId;
      }

      id = R.id.background_component;
      PaletteComponent backgroundComponent = ViewBindings.findChildViewById(rootView, id);
      if (backgroundComponent == null) {
        break missingId;
      }
      // Reached only after all 24 lookups and both nested binds have succeeded. Arguments follow
      // the constructor's field order.
      return new PhotoToolbarBinding(rootView, photoItems, closeToolbarItem, durationToolbarItem, filterToolbarItem, adjustmentToolbarItem, cropToolbarItem, transformToolbarItem, maskToolbarItemLayout, maskToolbarItem, maskNewTag, backgroundToolbarItem, overlayToolbarItem, splitToolbarItem, replaceToolbarItem, duplicateToolbarItem, reorderToolbarItem, deleteToolbarItem, durationSliderComponent, filterComponent, adjustmentComponent, cropComponent, transformComponent, maskComponent, backgroundComponent);
    }
    // When an include view itself is missing, id names the include. Failures inside the nested
    // bindings never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch by type see it like any null
    // dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
