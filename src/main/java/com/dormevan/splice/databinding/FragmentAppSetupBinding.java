/*
 * Holds typed references to the views of a setup screen whose layout shows either a progress bar
 * or an error area made of a container, a title and a subtitle. The constructor is private, so the
 * static bind method is the only way to get an instance. bind looks up the four children in a
 * fixed order and builds the binding only after all of them are found. Each field is final, so a
 * binding stays tied to the view tree it was created from.
 */
package com.dormevan.splice.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

/**
 * Binds R.layout.fragment_app_setup.
 */
public final class FragmentAppSetupBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ProgressBar appSetupProgressbar;

  public final LinearLayout appSetupErrorContainer;

  public final TextView appSetupErrorTitle;

  public final TextView appSetupErrorSubtitle;

  private FragmentAppSetupBinding(FrameLayout rootView, ProgressBar appSetupProgressbar, LinearLayout appSetupErrorContainer, TextView appSetupErrorTitle, TextView appSetupErrorSubtitle) {
    this.rootView = rootView;
    this.appSetupProgressbar = appSetupProgressbar;
    this.appSetupErrorContainer = appSetupErrorContainer;
    this.appSetupErrorTitle = appSetupErrorTitle;
    this.appSetupErrorSubtitle = appSetupErrorSubtitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static FragmentAppSetupBinding bind(View rootView) {
    // Before each lookup, id is set to the id being searched for. A break therefore leaves behind
    // the id that failed. For example, if only app_setup_error_title is absent, id still holds
    // R.id.app_setup_error_title, and that name is the one reported below.
    int id;
    missingId: {
      id = R.id.app_setup_progressbar;
      ProgressBar appSetupProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (appSetupProgressbar == null) {
        break missingId;
      }

      id = R.id.app_setup_error_container;
      LinearLayout appSetupErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (appSetupErrorContainer == null) {
        break missingId;
      }

      id = R.id.app_setup_error_title;
      TextView appSetupErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (appSetupErrorTitle == null) {
        break missingId;
      }

      id = R.id.app_setup_error_subtitle;
      TextView appSetupErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (appSetupErrorSubtitle == null) {
        break missingId;
      }
      // The root is cast only after every child has been found. A root that is not a FrameLayout
      // therefore fails here, after all four lookups have succeeded.
      return new FragmentAppSetupBinding((FrameLayout) rootView, appSetupProgressbar, appSetupErrorContainer, appSetupErrorTitle, appSetupErrorSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
