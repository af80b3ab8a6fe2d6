/*
 * Binds the fragment_project_export layout. Its FrameLayout root holds a progress container with a
 * bar and cancel button, an error container with an animation plus retry and cancel buttons, and a
 * nested open-settings section. Most fields are direct lookups. The open-settings section is bound
 * in a second step by ExportOpenSettingsBinding, so its heading, subtitle and button are reached
 * through openSettingsContainer and are not fields here. Instances come only from bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.splice.video.editor.R;

/**
 * Binds R.layout.fragment_project_export.
 */
public final class FragmentProjectExportBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The progress and error groups are separate containers under one root. Their children are also
   * stored as fields of their own, so callers need not search inside the containers.
   */
  public final LinearLayout exportProgressContainer;

  public final LinearProgressIndicator progressBar;

  public final MaterialButton progressCancelButton;

  public final LinearLayout exportErrorContainer;

  public final LottieAnimationView alertLottie;

  public final MaterialButton retryButton;

  public final MaterialButton errorCancelButton;

  /**
   * Typed as the nested binding, not as a view. Its getRoot is the view found under
   * open_settings_container.
   */
  public final ExportOpenSettingsBinding openSettingsContainer;

  private FragmentProjectExportBinding(FrameLayout rootView, LinearLayout exportProgressContainer, LinearProgressIndicator progressBar, MaterialButton progressCancelButton, LinearLayout exportErrorContainer, LottieAnimationView alertLottie, MaterialButton retryButton, MaterialButton errorCancelButton, ExportOpenSettingsBinding openSettingsContainer) {
    this.rootView = rootView;
    this.exportProgressContainer = exportProgressContainer;
    this.progressBar = progressBar;
    this.progressCancelButton = progressCancelButton;
    this.exportErrorContainer = exportErrorContainer;
    this.alertLottie = alertLottie;
    this.retryButton = retryButton;
    this.errorCancelButton = errorCancelButton;
    this.openSettingsContainer = openSettingsContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static FragmentProjectExportBinding bind(View rootView) {
    int id;
    missingId: {
      // Seven plain lookups run first, in field order. The first missing id ends the block and is
      // the one reported, and later ids are not checked.
      id = R.id.export_progress_container;
      LinearLayout exportProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (exportProgressContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_cancel_button;
      MaterialButton progressCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (progressCancelButton == null) {
        break missingId;
      }

      id = R.id.export_error_container;
      LinearLayout exportErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (exportErrorContainer == null) {
        break missingId;
      }

      id = R.id.alert_lottie;
      LottieAnimationView alertLottie = ViewBindings.findChildViewById(rootView, id);
      if (alertLottie == null) {
        break missingId;
      }

      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.error_cancel_button;
      MaterialButton errorCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (errorCancelButton == null) {
        break missingId;
      }

      // The container is first fetched as a plain View so that a missing container takes the
      // shared error path below and reports open_settings_container.
      id = R.id.open_settings_container;
      View openSettingsContainerView = ViewBindings.findChildViewById(rootView, id);
      if (openSettingsContainerView == null) {
        break missingId;
      }
      // The nested bind runs only after every other view was found, and its failures do not come
      // through this method's error path. A missing heading, subtitle or positive_button throws
      // from ExportOpenSettingsBinding.bind naming that inner id. A container that is not a
      // LinearLayout fails in that method's cast.
      ExportOpenSettingsBinding openSettingsContainer = ExportOpenSettingsBinding.bind(openSettingsContainerView);
      // The root must be a FrameLayout. This cast happens after the nested binding was built, so a
      // nested failure is reported before a wrong root type.
      return new FragmentProjectExportBinding((FrameLayout) rootView, exportProgressContainer, progressBar, progressCancelButton, exportErrorContainer, alertLottie, retryButton, errorCancelButton, openSettingsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
