/*
 * Holds a root view and a Material button exactly as the caller passes them in, since nothing here
 * looks up any view.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import viewbinding.ViewBinding;

public final class ActionButtonBinding implements ViewBinding {
  public final View rootView;

  public final MaterialButton actionButton;

  public ActionButtonBinding(View rootView, MaterialButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

}
