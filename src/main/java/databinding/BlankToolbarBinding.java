/*
 * Gives typed access to the blank-clip toolbar layout, which is merged into a parent, so the root
 * is that parent rather than a container of this layout's own. bind searches the root for thirteen
 * children: the scrolling row of items, the close item, eight MaterialButton actions, a duration
 * slider and two palettes. It builds the holder only once every one is found. It stops at the
 * first missing id, which the exception then names.
 */
package databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

import com.dormevan.splice.common.ui.editortoolbar.ui.palette.PaletteComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.slider.SliderComponent;

/**
 * Binds the views merged into a parent by R.layout.component_blank_toolbar.
 */
public final class BlankToolbarBinding implements ViewBinding {
  /**
   * Kept as View and never cast: because the layout is merged, bind must be given the parent the
   * views were merged into, and that parent can be of any type.
   */
  private final View rootView;

  /**
   * findChildViewById searches the whole subtree below the root's children, so each button is
   * found wherever it is nested, including inside this scroll row.
   */
  public final HorizontalScrollView blankItems;

  public final LinearLayout closeToolbarItem;

  public final MaterialButton durationToolbarItem;

  public final MaterialButton colorToolbarItem;

  public final MaterialButton backgroundToolbarItem;

  public final MaterialButton reorderToolbarItem;

  public final MaterialButton replaceToolbarItem;

  public final MaterialButton duplicateToolbarItem;

  public final MaterialButton deleteToolbarItem;

  public final MaterialButton splitToolbarItem;

  /**
   * The two palettes share the PaletteComponent type and differ only by id. Swapping color_palette
   * and background_palette in the layout would not make bind fail, but it would swap which view
   * each field holds.
   */
  public final SliderComponent durationSliderComponent;

  public final PaletteComponent colorPalette;

  public final PaletteComponent backgroundPalette;

  private BlankToolbarBinding(View rootView, HorizontalScrollView blankItems, LinearLayout closeToolbarItem, MaterialButton durationToolbarItem, MaterialButton colorToolbarItem, MaterialButton backgroundToolbarItem, MaterialButton reorderToolbarItem, MaterialButton replaceToolbarItem, MaterialButton duplicateToolbarItem, MaterialButton deleteToolbarItem, MaterialButton splitToolbarItem, SliderComponent durationSliderComponent, PaletteComponent colorPalette, PaletteComponent backgroundPalette) {
    this.rootView = rootView;
    this.blankItems = blankItems;
    this.closeToolbarItem = closeToolbarItem;
    this.durationToolbarItem = durationToolbarItem;
    this.colorToolbarItem = colorToolbarItem;
    this.backgroundToolbarItem = backgroundToolbarItem;
    this.reorderToolbarItem = reorderToolbarItem;
    this.replaceToolbarItem = replaceToolbarItem;
    this.duplicateToolbarItem = duplicateToolbarItem;
    this.deleteToolbarItem = deleteToolbarItem;
    this.splitToolbarItem = splitToolbarItem;
    this.durationSliderComponent = durationSliderComponent;
    this.colorPalette = colorPalette;
    this.backgroundPalette = backgroundPalette;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static BlankToolbarBinding bind(View rootView) {
    int id;
    // Thirteen lookups run in field order, and the first one that returns null jumps past the
    // return with id still set to it. Example: if delete_toolbar_item is absent, blank_items
    // through duplicate_toolbar_item resolve, the break leaves id = R.id.delete_toolbar_item, and
    // split_toolbar_item and the views after it are never searched.
    missingId: {
      id = R.id.blank_items;
      HorizontalScrollView blankItems = ViewBindings.findChildViewById(rootView, id);
      if (blankItems == null) {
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

      id = R.id.color_toolbar_item;
      MaterialButton colorToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (colorToolbarItem == null) {
        break missingId;
      }

      id = R.id.background_toolbar_item;
      MaterialButton backgroundToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (backgroundToolbarItem == null) {
        break missingId;
      }

      id = R.id.reorder_toolbar_item;
      MaterialButton reorderToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (reorderToolbarItem == null) {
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

      id = R.id.delete_toolbar_item;
      MaterialButton deleteToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteToolbarItem == null) {
        break missingId;
      }

      id = R.id.split_toolbar_item;
      MaterialButton splitToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (splitToolbarItem == null) {
        break missingId;
      }

      id = R.id.duration_slider_component;
      SliderComponent durationSliderComponent = ViewBindings.findChildViewById(rootView, id);
      if (durationSliderComponent == null) {
        break missingId;
      }

      id = R.id.color_palette;
      PaletteComponent colorPalette = ViewBindings.findChildViewById(rootView, id);
      if (colorPalette == null) {
        break missingId;
      }

      id = R.id.background_palette;
      PaletteComponent backgroundPalette = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPalette == null) {
        break missingId;
      }
      // Reached only when every lookup succeeded; the root is passed as it is, with no cast, since
      // this layout has no container of its own.
      return new BlankToolbarBinding(rootView, blankItems, closeToolbarItem, durationToolbarItem, colorToolbarItem, backgroundToolbarItem, reorderToolbarItem, replaceToolbarItem, duplicateToolbarItem, deleteToolbarItem, splitToolbarItem, durationSliderComponent, colorPalette, backgroundPalette);
    }
    // getResourceName resolves the id through the root's resources, so the message shows the
    // readable resource name instead of the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
