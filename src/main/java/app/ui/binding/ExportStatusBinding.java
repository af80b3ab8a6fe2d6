/*
 * Resolves the views of an export status panel: a progress bar, title and body texts, cancel,
 * done, retry and failure-cancel buttons, success and failure icons and titles, and a failure
 * body. Three ConstraintLayout Groups sit beside them. A Group sets the visibility of every view
 * it references together. bind requires all fifteen child ids and throws a NullPointerException
 * naming the first one it cannot find. Only when all are present does it cast the root and build
 * the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.splice.video.editor.R;

import androidx.viewbinding.ViewBindings;
import viewbinding.ViewBinding;

public final class ExportStatusBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final MaterialButton cancelButton;

  public final MaterialButton doneButton;

  /**
   * A separate button from cancelButton, found under its own failure_cancel_button id, so wiring
   * one does not affect the other.
   */
  public final MaterialButton failureCancelButton;

  public final LinearProgressIndicator progressBar;

  public final MaterialButton retryButton;

  /**
   * These three Groups are ConstraintLayout helpers: setting a Group's visibility applies to each
   * view it references, so one call can show or hide many views.
   */
  public final Group reverseFailureViews;

  public final Group reverseProgressViews;

  public final Group reverseSuccessViews;

  public final TextView successTitleText;

  /**
   * titleText and successTitleText are distinct views, found under the title_text and
   * success_title_text ids.
   */
  public final TextView titleText;

  public ExportStatusBinding(ConstraintLayout rootView, TextView bodyText,
      MaterialButton cancelButton, MaterialButton doneButton,
      TextView failureBodyText, MaterialButton failureCancelButton,
      ImageView failureIcon, TextView failureTitleText,
      LinearProgressIndicator progressBar, MaterialButton retryButton,
      Group reverseFailureViews, Group reverseProgressViews,
      Group reverseSuccessViews, ImageView successIcon,
      TextView successTitleText, TextView titleText) {
    this.root = rootView;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.failureCancelButton = failureCancelButton;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.reverseFailureViews = reverseFailureViews;
    this.reverseProgressViews = reverseProgressViews;
    this.reverseSuccessViews = reverseSuccessViews;
    this.successTitleText = successTitleText;
    this.titleText = titleText;
  }

  public static ExportStatusBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order below and stop at the first null. For example, if done_button and
    // retry_button are both missing, only done_button is reported because it is checked first.
    missingId: {
      id = R.ResourceIds.body_text;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.ResourceIds.cancel_button;
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.ResourceIds.done_button;
      MaterialButton doneButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.ResourceIds.failure_body_text;
      TextView failureBodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (failureBodyText == null) {
        break missingId;
      }

      id = R.ResourceIds.failure_cancel_button;
      MaterialButton failureCancelButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (failureCancelButton == null) {
        break missingId;
      }

      id = R.ResourceIds.failure_icon;
      ImageView failureIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (failureIcon == null) {
        break missingId;
      }

      id = R.ResourceIds.failure_title_text;
      TextView failureTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (failureTitleText == null) {
        break missingId;
      }

      // If a view of another type carries this id, the cast throws ClassCastException instead of
      // the missing-id error.
      id = R.ResourceIds.progress_bar;
      LinearProgressIndicator progressBar =
          (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ResourceIds.retry_button;
      MaterialButton retryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.ResourceIds.reverse_failure_views;
      Group reverseFailureViews = (Group) ViewBindings.findChildViewById(rootView, id);
      if (reverseFailureViews == null) {
        break missingId;
      }

      id = R.ResourceIds.reverse_progress_views;
      Group reverseProgressViews = (Group) ViewBindings.findChildViewById(rootView, id);
      if (reverseProgressViews == null) {
        break missingId;
      }

      id = R.ResourceIds.reverse_success_views;
      Group reverseSuccessViews = (Group) ViewBindings.findChildViewById(rootView, id);
      if (reverseSuccessViews == null) {
        break missingId;
      }

      id = R.ResourceIds.success_icon;
      ImageView successIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.ResourceIds.success_title_text;
      TextView successTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (successTitleText == null) {
        break missingId;
      }

      id = R.ResourceIds.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast of the root to ConstraintLayout
      // comes last, so a wrong root type surfaces only after every child was found.
      return new ExportStatusBinding((ConstraintLayout) rootView, bodyText, cancelButton,
          doneButton, failureBodyText, failureCancelButton, failureIcon, failureTitleText,
          progressBar, retryButton, reverseFailureViews, reverseProgressViews,
          reverseSuccessViews, successIcon, successTitleText, titleText);
    }
    // id here is the one that broke the block. getResourceName turns it into a full name such as
    // <package>:id/progress_bar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
