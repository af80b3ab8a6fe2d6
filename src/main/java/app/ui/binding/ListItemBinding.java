/*
 * Inflates or binds a list item whose root is a LinearLayout holding an icon and two text views.
 * inflate builds the layout and hands its root to bind. bind looks up icon, title_text and
 * subtitle_text in that order, and either returns the binding or throws for the first id not
 * found.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

import viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView icon;

  public final TextView titleText;

  public final TextView subtitleText;

  public ListItemBinding(LinearLayout rootView, ImageView icon,
      TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /** Inflates R.layout.list_item_adjustment; attaches it to parent only when attachToParent is set. */
  public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params from
    // parent while still returning the item root itself. Attaching here would return parent
    // instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.list_item_adjustment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static ListItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      // Reached only when all three lookups succeed. The root cast follows them, so a root that is
      // not a LinearLayout throws ClassCastException here.
      return new ListItemBinding((LinearLayout) rootView, icon, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
