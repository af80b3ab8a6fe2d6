/*
 * Binds a view that needs one AppCompat image child under the icon id. The root stays a plain
 * View, so any root type is accepted.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import com.splice.video.editor.R;

import viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageOverlayBinding2 implements ViewBinding {
  public final View rootView;

  public final AppCompatImageView icon;

  public ImageOverlayBinding2(View rootView, AppCompatImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  public View getRoot() {
    return rootView;
  }

  /**
   * Binds thumbnail_view: throws NullPointerException naming the id if the icon is missing.
   */
  public static ImageOverlayBinding2 bind(View rootView) {
    // Only one id is checked, so the code sets it directly instead of using a labelled block.
    int id = R.id.icon;
    AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // No cast of the root happens, so a root of any View subclass succeeds once the icon is found.
    return new ImageOverlayBinding2(rootView, icon);
  }
}
