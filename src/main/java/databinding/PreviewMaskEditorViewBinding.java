/*
 * Wraps a view that already holds the mask editor's four handle images and exposes each one as an
 * ImageView field. bind searches that view for the handle ids in a fixed order and calls the
 * private constructor only after all four are found, so every field of a built instance is
 * non-null. No inflate method exists here, so the layout must already be merged into the view
 * passed in.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

/**
 * Binds the views merged into a parent by R.layout.preview_mask_editor_view.
 */
public final class PreviewMaskEditorViewBinding implements ViewBinding {
  private final View rootView;

  public final ImageView widthHandle;

  public final ImageView heightHandle;

  public final ImageView featherHandle;

  public final ImageView cornerHandle;

  private PreviewMaskEditorViewBinding(View rootView, ImageView widthHandle, ImageView heightHandle, ImageView featherHandle, ImageView cornerHandle) {
    this.rootView = rootView;
    this.widthHandle = widthHandle;
    this.heightHandle = heightHandle;
    this.featherHandle = featherHandle;
    this.cornerHandle = cornerHandle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static PreviewMaskEditorViewBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id just tried.
    // The error therefore names the earliest missing handle in this order, and later handles are
    // never searched; for example, with height_handle absent, id is R.id.height_handle and
    // feather_handle and corner_handle are skipped.
    missingId: {
      id = R.id.width_handle;
      ImageView widthHandle = ViewBindings.findChildViewById(rootView, id);
      if (widthHandle == null) {
        break missingId;
      }

      id = R.id.height_handle;
      ImageView heightHandle = ViewBindings.findChildViewById(rootView, id);
      if (heightHandle == null) {
        break missingId;
      }

      id = R.id.feather_handle;
      ImageView featherHandle = ViewBindings.findChildViewById(rootView, id);
      if (featherHandle == null) {
        break missingId;
      }

      id = R.id.corner_handle;
      ImageView cornerHandle = ViewBindings.findChildViewById(rootView, id);
      if (cornerHandle == null) {
        break missingId;
      }
      return new PreviewMaskEditorViewBinding(rootView, widthHandle, heightHandle, featherHandle, cornerHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
