package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import viewbinding.ViewBinding;

/**
 * Holder for a list row's icon, title and subtitle. Views are passed in ready, with no lookup or
 * checks here.
 */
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

}
