/*
 * Holds the icon and button views of the floating action button layout under its FrameLayout root.
 * inflate creates the layout and hands the new root to bind. bind finds the icon and then the
 * button, and it fails on the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

/**
 * Binds R.layout.button_floating_action.
 */
public final class ButtonFloatingActionBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView icon;

  public final View button;

  private ButtonFloatingActionBinding(FrameLayout rootView, ImageView icon, View button) {
    this.rootView = rootView;
    this.icon = icon;
    this.button = button;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ButtonFloatingActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout's own root, not the
    // parent. The root is added by hand below only when asked for, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.button_floating_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static ButtonFloatingActionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.button;
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      return new ButtonFloatingActionBinding((FrameLayout) rootView, icon, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
