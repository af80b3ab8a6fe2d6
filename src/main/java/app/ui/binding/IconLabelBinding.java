package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import viewbinding.ViewBinding;

/**
 * Holds an icon and its label inside a LinearLayout root, stored as passed.
 */
public final class IconLabelBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView icon;

  public final TextView label;

  public IconLabelBinding(LinearLayout rootView, ImageView icon,
      TextView label) {
    this.root = rootView;
    this.icon = icon;
    this.label = label;
  }

}
