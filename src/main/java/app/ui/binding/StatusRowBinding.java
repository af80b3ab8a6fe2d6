package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import viewbinding.ViewBinding;

/**
 * Holds a status row: an icon, a divider typed as a plain View, and a label, all in a
 * LinearLayout.
 */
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

}
