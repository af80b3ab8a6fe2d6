/*
 * Binds a LinearLayout row holding an icon, a divider and a label. bind searches for icon, divider
 * and label in that order and stops at the first one not found, throwing a NullPointerException
 * with its resource name. When all three exist it casts the root and builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

import viewbinding.ViewBinding;

public final class StatusRowBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView icon;

  public final View divider;

  public final TextView label;

  public StatusRowBinding(LinearLayout rootView, ImageView icon,
      View divider, TextView label) {
    this.root = rootView;
    this.icon = icon;
    this.divider = divider;
    this.label = label;
  }

  /**
   * Looks up each view under rootView, a LinearLayout. Throws NullPointerException naming the
   * first missing id.
   */
  public static StatusRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is typed as a plain View, so any view class under this id is accepted without
      // a cast error.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      // The LinearLayout cast throws ClassCastException if rootView is some other layout.
      return new StatusRowBinding((LinearLayout) rootView, icon, divider, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
