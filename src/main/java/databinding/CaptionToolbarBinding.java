/*
 * Holds typed references to the caption toolbar's views, found under a root view the caller
 * already has; no inflate method exists here, so bind is the only way to get an instance. bind
 * looks up every id in a fixed order and stops at the first absent one, reporting it by resource
 * name. Otherwise it passes all seventeen views to the private constructor, which only stores
 * them. The fields are final and set once, so the binding keeps the views present at bind time and
 * does not see views added or replaced later.
 */
package databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

import com.dormevan.splice.common.ui.editortoolbar.ui.font.FontsComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.mask.MaskComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.palette.PaletteComponent;

/**
 * Binds the views merged into a parent by R.layout.component_caption_toolbar.
 */
public final class CaptionToolbarBinding implements ViewBinding {
  /**
   * Kept as the plain View passed to bind, with no cast, so any container type can host the merged
   * views.
   */
  private final View rootView;

  /**
   * First id checked, so if it is absent the error names caption_items even when other views are
   * missing too.
   */
  public final HorizontalScrollView captionItems;

  public final LinearLayout closeToolbarItem;

  public final MaterialButton editCaptionItem;

  public final MaterialButton colorToolbarItem;

  public final MaterialButton backgroundToolbarItem;

  public final MaterialButton fontToolbarItem;

  public final MaterialButton maskToolbarItem;

  /**
   * Typed as AppCompatTextView rather than a button; if the view found under mask_new_tag is not
   * an AppCompatTextView, bind fails with ClassCastException when it assigns the result.
   */
  public final AppCompatTextView maskNewTag;

  public final MaterialButton moveUpToolbarItem;

  public final MaterialButton moveDownToolbarItem;

  public final MaterialButton duplicateToolbarItem;

  public final MaterialButton deleteToolbarItem;

  public final MaterialButton splitToolbarItem;

  /**
   * This field and the next share the PaletteComponent type but come from separate ids; swapping
   * the two ids in the layout would bind each palette to the other's field without any error.
   */
  public final PaletteComponent colorPaletteComponent;

  public final PaletteComponent backgroundColorPaletteComponent;

  public final FontsComponent fontComponent;

  public final MaskComponent maskComponent;

  /**
   * Private, so instances come only from bind, which has already rejected every null lookup; the
   * constructor itself checks nothing and only stores the references.
   */
  private CaptionToolbarBinding(View rootView, HorizontalScrollView captionItems, LinearLayout closeToolbarItem, MaterialButton editCaptionItem, MaterialButton colorToolbarItem, MaterialButton backgroundToolbarItem, MaterialButton fontToolbarItem, MaterialButton maskToolbarItem, AppCompatTextView maskNewTag, MaterialButton moveUpToolbarItem, MaterialButton moveDownToolbarItem, MaterialButton duplicateToolbarItem, MaterialButton deleteToolbarItem, MaterialButton splitToolbarItem, PaletteComponent colorPaletteComponent, PaletteComponent backgroundColorPaletteComponent, FontsComponent fontComponent, MaskComponent maskComponent) {
    this.rootView = rootView;
    this.captionItems = captionItems;
    this.closeToolbarItem = closeToolbarItem;
    this.editCaptionItem = editCaptionItem;
    this.colorToolbarItem = colorToolbarItem;
    this.backgroundToolbarItem = backgroundToolbarItem;
    this.fontToolbarItem = fontToolbarItem;
    this.maskToolbarItem = maskToolbarItem;
    this.maskNewTag = maskNewTag;
    this.moveUpToolbarItem = moveUpToolbarItem;
    this.moveDownToolbarItem = moveDownToolbarItem;
    this.duplicateToolbarItem = duplicateToolbarItem;
    this.deleteToolbarItem = deleteToolbarItem;
    this.splitToolbarItem = splitToolbarItem;
    this.colorPaletteComponent = colorPaletteComponent;
    this.backgroundColorPaletteComponent = backgroundColorPaletteComponent;
    this.fontComponent = fontComponent;
    this.maskComponent = maskComponent;
  }

  @Override
  public View getRoot() {
    // Returns the parent that bind received, not a view created by this binding.
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static CaptionToolbarBinding bind(View rootView) {
    // Assigned before each lookup so that, after a break, it still names the view that was not
    // found.
    int id;
    // The labeled block is the single exit for every failed lookup: each null check breaks out to
    // the error code below, while success returns from inside the block, so the code after it runs
    // only on failure.
    missingId: {
      id = R.id.caption_items;
      // findChildViewById searches only the descendants of rootView and returns null when rootView
      // is not a ViewGroup, so passing a leaf view fails on this first id. Its generic return type
      // means the cast to the field's type happens on this assignment.
      HorizontalScrollView captionItems = ViewBindings.findChildViewById(rootView, id);
      if (captionItems == null) {
        break missingId;
      }

      id = R.id.close_toolbar_item;
      LinearLayout closeToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (closeToolbarItem == null) {
        break missingId;
      }

      id = R.id.edit_caption_item;
      MaterialButton editCaptionItem = ViewBindings.findChildViewById(rootView, id);
      if (editCaptionItem == null) {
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

      id = R.id.font_toolbar_item;
      MaterialButton fontToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (fontToolbarItem == null) {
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

      id = R.id.move_up_toolbar_item;
      MaterialButton moveUpToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (moveUpToolbarItem == null) {
        break missingId;
      }

      id = R.id.move_down_toolbar_item;
      MaterialButton moveDownToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (moveDownToolbarItem == null) {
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

      id = R.id.color_palette_component;
      PaletteComponent colorPaletteComponent = ViewBindings.findChildViewById(rootView, id);
      if (colorPaletteComponent == null) {
        break missingId;
      }

      id = R.id.background_color_palette_component;
      PaletteComponent backgroundColorPaletteComponent = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColorPaletteComponent == null) {
        break missingId;
      }

      id = R.id.font_component;
      FontsComponent fontComponent = ViewBindings.findChildViewById(rootView, id);
      if (fontComponent == null) {
        break missingId;
      }

      // Checked last; an instance is built only after all seventeen lookups have passed.
      id = R.id.mask_component;
      MaskComponent maskComponent = ViewBindings.findChildViewById(rootView, id);
      if (maskComponent == null) {
        break missingId;
      }
      return new CaptionToolbarBinding(rootView, captionItems, closeToolbarItem, editCaptionItem, colorToolbarItem, backgroundToolbarItem, fontToolbarItem, maskToolbarItem, maskNewTag, moveUpToolbarItem, moveDownToolbarItem, duplicateToolbarItem, deleteToolbarItem, splitToolbarItem, colorPaletteComponent, backgroundColorPaletteComponent, fontComponent, maskComponent);
    }
    // getResourceName turns the int id into its package:type/entry form, so a missing font button
    // is reported with a name ending in id/font_toolbar_item rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
