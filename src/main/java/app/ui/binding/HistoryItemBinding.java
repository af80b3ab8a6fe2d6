/*
 * Wraps one history row, whose root is a LinearLayout, and exposes its icon and two text views;
 * inflate builds the row from its layout, then bind finds and checks the three child views.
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
 * Binds R.layout.history_item.
 */
public final class HistoryItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Not a child view: bind stores the root itself here, so historyItem and getRoot() return the
   * same view.
   */
  public final LinearLayout historyItem;

  public final ImageView icon;

  public final TextView category;

  public final TextView description;

  private HistoryItemBinding(LinearLayout rootView, LinearLayout historyItem, ImageView icon, TextView category, TextView description) {
    this.rootView = rootView;
    this.historyItem = historyItem;
    this.icon = icon;
    this.category = category;
    this.description = description;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params; the view is added
   * afterwards only when attachToParent is true, and parent must then be non-null.
   */
  public static HistoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static HistoryItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails here even
      // if every child exists; the root needs no lookup because findChildViewById searches only
      // below it.
      LinearLayout historyItem = (LinearLayout) rootView;
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      return new HistoryItemBinding((LinearLayout) rootView, historyItem, icon, category, description);
    }
    // id holds the last lookup attempted, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
