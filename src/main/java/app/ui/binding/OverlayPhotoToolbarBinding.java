/*
 * Exposes the overlay photo toolbar whose views are merged into a given parent. It holds a
 * scrollable row of sixteen toolbar views and five components: a duration slider, filter,
 * adjustment, transform and mask. bind resolves twenty-one ids below that parent in declaration
 * order and throws for the first absent one. The transform component is wrapped in its own
 * TransformMenuBinding instead of being stored as a view. The root is kept as a plain View with no
 * cast, so bind accepts whichever parent holds the merged views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

import com.dormevan.splice.common.ui.editortoolbar.ui.adjustment.AdjustmentComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.filter.FilterComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.mask.MaskComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.slider.SliderComponent;

/**
 * Binds the views merged into a parent by R.layout.component_overlay_photo_toolbar.
 */
public final class OverlayPhotoToolbarBinding implements ViewBinding {
  /**
   * Not cast, since the views are merged into the caller's parent; getRoot returns that parent.
   */
  private final View rootView;

  /**
   * Found by id like every other view, so bind does not depend on the toolbar items being its
   * direct children.
   */
  public final HorizontalScrollView overlayPhotoItems;

  /**
   * Unlike the other toolbar items this is a LinearLayout, not a MaterialButton; if its type
   * changes in the layout, this field's type must change to match.
   */
  public final LinearLayout closeToolbarItem;

  public final MaterialButton clipToolbarItem;

  public final MaterialButton durationToolbarItem;

  public final MaterialButton filterToolbarItem;

  public final MaterialButton adjustmentToolbarItem;

  public final MaterialButton transformToolbarItem;

  /**
   * The layout, the mask button and the new tag are three separate lookups from the root, so each
   * needs only its id to be present somewhere below the root.
   */
  public final RelativeLayout maskToolbarItemLayout;

  public final MaterialButton maskToolbarItem;

  public final AppCompatTextView maskNewTag;

  public final MaterialButton splitToolbarItem;

  public final MaterialButton replaceToolbarItem;

  public final MaterialButton moveDownToolbarItem;

  public final MaterialButton moveUpToolbarItem;

  public final MaterialButton duplicateToolbarItem;

  public final MaterialButton deleteToolbarItem;

  public final SliderComponent durationSliderComponent;

  public final FilterComponent filterComponent;

  public final AdjustmentComponent adjustmentComponent;

  /**
   * Holds a nested binding, not a view: bind wraps the transform_component view with
   * TransformMenuBinding.bind, and the views inside that component are reached through this
   * object.
   */
  public final TransformMenuBinding transformComponent;

  public final MaskComponent maskComponent;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private OverlayPhotoToolbarBinding(View rootView, HorizontalScrollView overlayPhotoItems, LinearLayout closeToolbarItem, MaterialButton clipToolbarItem, MaterialButton durationToolbarItem, MaterialButton filterToolbarItem, MaterialButton adjustmentToolbarItem, MaterialButton transformToolbarItem, RelativeLayout maskToolbarItemLayout, MaterialButton maskToolbarItem, AppCompatTextView maskNewTag, MaterialButton splitToolbarItem, MaterialButton replaceToolbarItem, MaterialButton moveDownToolbarItem, MaterialButton moveUpToolbarItem, MaterialButton duplicateToolbarItem, MaterialButton deleteToolbarItem, SliderComponent durationSliderComponent, FilterComponent filterComponent, AdjustmentComponent adjustmentComponent, TransformMenuBinding transformComponent, MaskComponent maskComponent) {
    this.rootView = rootView;
    this.overlayPhotoItems = overlayPhotoItems;
    this.closeToolbarItem = closeToolbarItem;
    this.clipToolbarItem = clipToolbarItem;
    this.durationToolbarItem = durationToolbarItem;
    this.filterToolbarItem = filterToolbarItem;
    this.adjustmentToolbarItem = adjustmentToolbarItem;
    this.transformToolbarItem = transformToolbarItem;
    this.maskToolbarItemLayout = maskToolbarItemLayout;
    this.maskToolbarItem = maskToolbarItem;
    this.maskNewTag = maskNewTag;
    this.splitToolbarItem = splitToolbarItem;
    this.replaceToolbarItem = replaceToolbarItem;
    this.moveDownToolbarItem = moveDownToolbarItem;
    this.moveUpToolbarItem = moveUpToolbarItem;
    this.duplicateToolbarItem = duplicateToolbarItem;
    this.deleteToolbarItem = deleteToolbarItem;
    this.durationSliderComponent = durationSliderComponent;
    this.filterComponent = filterComponent;
    this.adjustmentComponent = adjustmentComponent;
    this.transformComponent = transformComponent;
    this.maskComponent = maskComponent;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static OverlayPhotoToolbarBinding bind(View rootView) {
    // Set before each lookup, so after a failed lookup breaks out of the block it names that view.
    int id;
    missingId: {
      // The order only affects the error message: if both split_toolbar_item and mask_component
      // are absent, only split_toolbar_item is named.
      id = R.id.overlay_photo_items;
      HorizontalScrollView overlayPhotoItems = ViewBindings.findChildViewById(rootView, id);
      if (overlayPhotoItems == null) {
        break missingId;
      }

      id = R.id.close_toolbar_item;
      LinearLayout closeToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (closeToolbarItem == null) {
        break missingId;
      }

      id = R.id.clip_toolbar_item;
      MaterialButton clipToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (clipToolbarItem == null) {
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

      // Searched from rootView, not from maskToolbarItemLayout, so the button binds wherever it
      // sits under the root.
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

      id = R.id.move_down_toolbar_item;
      MaterialButton moveDownToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (moveDownToolbarItem == null) {
        break missingId;
      }

      id = R.id.move_up_toolbar_item;
      MaterialButton moveUpToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (moveUpToolbarItem == null) {
        break missingId;
      }

      id = R.id.duplicate_toolbar_item;
      MaterialButton duplicateToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (duplicateToolbarItem == null) {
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

      id = R.id.transform_component;
      // Fetched as a plain View because typed access comes from the nested binding built below.
      View transformComponentView = ViewBindings.findChildViewById(rootView, id);
      if (transformComponentView == null) {
        break missingId;
      }
      // Runs before mask_component is checked; if this nested bind throws, its exception
      // propagates and mask_component is never looked up.
      TransformMenuBinding transformComponent = TransformMenuBinding.bind(transformComponentView);
      id = R.id.mask_component;
      MaskComponent maskComponent = ViewBindings.findChildViewById(rootView, id);
      if (maskComponent == null) {
        break missingId;
      }
      // The argument order must match the constructor's parameter list; many adjacent parameters
      // share the MaterialButton type, so a swap would still compile and bind the wrong button to
      // a field.
      return new OverlayPhotoToolbarBinding(rootView, overlayPhotoItems, closeToolbarItem, clipToolbarItem, durationToolbarItem, filterToolbarItem, adjustmentToolbarItem, transformToolbarItem, maskToolbarItemLayout, maskToolbarItem, maskNewTag, splitToolbarItem, replaceToolbarItem, moveDownToolbarItem, moveUpToolbarItem, duplicateToolbarItem, deleteToolbarItem, durationSliderComponent, filterComponent, adjustmentComponent, transformComponent, maskComponent);
    }
    // getResourceName expands the failing id into its full resource name for the message, and
    // throws Resources.NotFoundException if those resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
