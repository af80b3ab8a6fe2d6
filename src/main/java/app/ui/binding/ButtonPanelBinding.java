/*
 * Keeps a ConstraintLayout root and its Material action button in final fields. The constructor
 * sets both from views the caller has already found, and nothing here inflates or searches a
 * layout.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import viewbinding.ViewBinding;

public final class ButtonPanelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton actionButton;

  public ButtonPanelBinding(ConstraintLayout rootView, ImageView icon,
      TextView label, MaterialButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

}
