/*
 * Binds a changelog row variant whose first child is a plain View instead of an icon, next to the
 * same version and items text view ids used by the new-item row. inflate builds the row with the
 * parent's layout params and then delegates to bind. bind resolves the three children in order and
 * wraps them with the LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

/**
 * Binds R.layout.changelog_old_item.
 */
public final class ChangelogOldItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any kind of view under vertical_line satisfies the lookup and only its
   * absence can fail it.
   */
  public final View verticalLine;

  public final TextView changelogItemVersion;

  public final TextView changelogItemsText;

  private ChangelogOldItemBinding(LinearLayout rootView, View verticalLine, TextView changelogItemVersion, TextView changelogItemsText) {
    this.rootView = rootView;
    this.verticalLine = verticalLine;
    this.changelogItemVersion = changelogItemVersion;
    this.changelogItemsText = changelogItemsText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ChangelogOldItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating with false makes the binding's root the row rather than
    // the parent. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.changelog_old_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static ChangelogOldItemBinding bind(View rootView) {
    int id;
    // The lookup order decides which id the error reports. If both changelog_item_version and
    // changelog_items_text are missing, the message names changelog_item_version, because the
    // block is left at the first failure.
    missingId: {
      id = R.id.vertical_line;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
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
      return new ChangelogOldItemBinding((LinearLayout) rootView, verticalLine, changelogItemVersion, changelogItemsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
