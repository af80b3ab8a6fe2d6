/*
 * Holds the three child views of an action toolbar item layout together with its LinearLayout
 * root, so callers read them as fields instead of looking them up again. The constructor is
 * private and there is no inflate method here, so the only way to get an instance is bind over a
 * view that was already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

/**
 * Binds R.layout.action_toolbar_item.
 */
public final class ActionToolbarItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView icon;

  public final TextView name;

  public final TextView newTag;

  private ActionToolbarItemBinding(LinearLayout rootView, ImageView icon, TextView name, TextView newTag) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.newTag = newTag;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static ActionToolbarItemBinding bind(View rootView) {
    int id;
    // Each step stores its resource id in id before the lookup, so a break out of this labeled
    // block leaves id on the first view that was not found; the views after it are never looked
    // up, and the two lines after the block turn that id into the error.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.new_tag;
      TextView newTag = ViewBindings.findChildViewById(rootView, id);
      if (newTag == null) {
        break missingId;
      }
      // The root is cast only after all three children were found, so a root that is not a
      // LinearLayout fails here and not earlier.
      return new ActionToolbarItemBinding((LinearLayout) rootView, icon, name, newTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
