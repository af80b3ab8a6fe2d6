/*
 * Exposes the five mask-type items and the invert text view found under a given parent, for a
 * layout whose views are merged straight into that parent instead of sitting under their own root.
 * bind checks the six ids in order and throws for the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

import com.dormevan.splice.common.ui.editortoolbar.ui.mask.MaskTypeItem;

/**
 * Binds the views merged into a parent by R.layout.component_mask_item.
 */
public final class MaskBinding implements ViewBinding {
  /**
   * A plain View because it is whatever parent bind received; no cast is applied. A view with no
   * children makes every lookup fail, since findChildViewById searches only below it.
   */
  private final View rootView;

  public final MaskTypeItem none;

  public final MaskTypeItem line;

  public final MaskTypeItem mirror;

  public final MaskTypeItem circle;

  public final MaskTypeItem rectangle;

  public final TextView invert;

  /**
   * Private; reached only through bind.
   */
  private MaskBinding(View rootView, MaskTypeItem none, MaskTypeItem line, MaskTypeItem mirror, MaskTypeItem circle, MaskTypeItem rectangle, TextView invert) {
    this.rootView = rootView;
    this.none = none;
    this.line = line;
    this.mirror = mirror;
    this.circle = circle;
    this.rectangle = rectangle;
    this.invert = invert;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static MaskBinding bind(View rootView) {
    int id;
    missingId: {
      // Each id is searched anywhere below rootView, so these items need not be direct children.
      id = R.id.none;
      MaskTypeItem none = ViewBindings.findChildViewById(rootView, id);
      if (none == null) {
        break missingId;
      }

      id = R.id.line;
      MaskTypeItem line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mirror;
      MaskTypeItem mirror = ViewBindings.findChildViewById(rootView, id);
      if (mirror == null) {
        break missingId;
      }

      id = R.id.circle;
      MaskTypeItem circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.rectangle;
      MaskTypeItem rectangle = ViewBindings.findChildViewById(rootView, id);
      if (rectangle == null) {
        break missingId;
      }

      id = R.id.invert;
      TextView invert = ViewBindings.findChildViewById(rootView, id);
      if (invert == null) {
        break missingId;
      }
      // rootView is passed unchanged, so getRoot returns the parent that was given to bind.
      return new MaskBinding(rootView, none, line, mirror, circle, rectangle, invert);
    }
    // id still holds the failed lookup, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
