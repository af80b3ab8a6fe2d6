/*
 * Gives typed access to a changelog row made of a LinearLayout root holding an icon and two text
 * views. Callers either use inflate, which builds the row and then calls bind, or call bind on a
 * view they already inflated. Both paths run the same lookups, and no other route creates an
 * instance because the constructor is private.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

/**
 * Binds R.layout.changelog_new_item.
 */
public final class ChangelogNewItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView checkboxIcon;

  public final TextView changelogItemVersion;

  public final TextView changelogItemsText;

  private ChangelogNewItemBinding(LinearLayout rootView, ImageView checkboxIcon, TextView changelogItemVersion, TextView changelogItemsText) {
    this.rootView = rootView;
    this.checkboxIcon = checkboxIcon;
    this.changelogItemVersion = changelogItemVersion;
    this.changelogItemsText = changelogItemsText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater gets the parent but attach set to false, so the parent only supplies layout
   * params. The view is then added by hand, which keeps the returned root the row itself; letting
   * the inflater attach would return the parent instead. When attachToParent is true, parent must
   * not be null, since addView is called on it.
   */
  public static ChangelogNewItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.changelog_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static ChangelogNewItemBinding bind(View rootView) {
    int id;
    // Because id is set before each lookup, breaking out keeps the id of the first missing view
    // for the error below. For example, if checkbox_icon is present but changelog_item_version is
    // absent, the message names changelog_item_version and changelog_items_text is never checked.
    missingId: {
      id = R.id.checkbox_icon;
      ImageView checkboxIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIcon == null) {
        break missingId;
      }

      id = R.id.changelog_item_version;
      TextView changelogItemVersion = ViewBindings.findChildViewById(rootView, id);
      if (changelogItemVersion == null) {
        break missingId;
      }

      id = R.id.changelog_items_text;
      TextView changelogItemsText = ViewBindings.findChildViewById(rootView, id);
      if (changelogItemsText == null) {
        break missingId;
      }
      return new ChangelogNewItemBinding((LinearLayout) rootView, checkboxIcon, changelogItemVersion, changelogItemsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
