/*
 * Typed access to the reverse media dialog layout: two titles, a linear progress indicator, four
 * buttons and three Groups, on a ConstraintLayout root. inflate builds the layout and passes it to
 * bind. bind looks up all ten views in a fixed order and throws on the first one missing, so every
 * field of a built instance is non-null.
 */
package com.dormevan.splice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.splice.video.editor.R;

/**
 * Binds R.layout.dialog_reverse_media.
 */
public final class DialogReverseMediaBinding implements ViewBinding {
  /**
   * The inflated root, cast in bind; getRoot returns it.
   */
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final TextView successTitleText;

  public final LinearProgressIndicator progressBar;

  public final MaterialButton cancelButton;

  public final MaterialButton doneButton;

  /**
   * A separate button from cancelButton, bound to its own id, failure_cancel_button.
   */
  public final MaterialButton failureCancelButton;

  public final MaterialButton retryButton;

  /**
   * The three Groups are looked up last, so a missing group is reported only if every button and
   * text before it was found.
   */
  public final Group reverseProgressViews;

  public final Group reverseSuccessViews;

  public final Group reverseFailureViews;

  private DialogReverseMediaBinding(ConstraintLayout rootView, TextView titleText, TextView successTitleText, LinearProgressIndicator progressBar, MaterialButton cancelButton, MaterialButton doneButton, MaterialButton failureCancelButton, MaterialButton retryButton, Group reverseProgressViews, Group reverseSuccessViews, Group reverseFailureViews) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.successTitleText = successTitleText;
    this.progressBar = progressBar;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.failureCancelButton = failureCancelButton;
    this.retryButton = retryButton;
    this.reverseProgressViews = reverseProgressViews;
    this.reverseSuccessViews = reverseSuccessViews;
    this.reverseFailureViews = reverseFailureViews;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If attachToParent is true, parent must be non-null because addView is called on it.
   */
  public static DialogReverseMediaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params; attaching happens below,
    // and only when asked.
    View root = inflater.inflate(R.layout.dialog_reverse_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static DialogReverseMediaBinding bind(View rootView) {
    // Holds the id of the current lookup so that, after a break, the exception can name it.
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.success_title_text;
      TextView successTitleText = ViewBindings.findChildViewById(rootView, id);
      if (successTitleText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The id name cancel_button is also bound by DialogChangelogBinding, but each lookup
      // searches only under its own root.
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.failure_cancel_button;
      MaterialButton failureCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (failureCancelButton == null) {
        break missingId;
      }

      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.reverse_progress_views;
      Group reverseProgressViews = ViewBindings.findChildViewById(rootView, id);
      if (reverseProgressViews == null) {
        break missingId;
      }

      id = R.id.reverse_success_views;
      Group reverseSuccessViews = ViewBindings.findChildViewById(rootView, id);
      if (reverseSuccessViews == null) {
        break missingId;
      }

      id = R.id.reverse_failure_views;
      Group reverseFailureViews = ViewBindings.findChildViewById(rootView, id);
      if (reverseFailureViews == null) {
        break missingId;
      }
      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new DialogReverseMediaBinding((ConstraintLayout) rootView, titleText, successTitleText, progressBar, cancelButton, doneButton, failureCancelButton, retryButton, reverseProgressViews, reverseSuccessViews, reverseFailureViews);
    }
    // getResourceName throws Resources.NotFoundException if the id has no entry; otherwise the
    // message carries the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
