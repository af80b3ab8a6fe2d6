/*
 * Groups the views of one media grid cell, rooted at a ConstraintLayout: the duration text,
 * loading-error image, progress bar, selection-state view and thumbnail.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds R.layout.select_media_asset.
 */
public final class SelectMediaAssetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView assetDuration;

  public final ImageView assetLoadingError;

  public final ProgressBar assetLoadingProgressbar;

  public final View assetSelectionState;

  public final ImageView assetThumbnail;

  /**
   * Public and the only way to build this binding, as it has no bind or inflate. The caller
   * resolves every view itself, and each argument is stored as given, so a null passed here stays
   * null in the field.
   */
  public SelectMediaAssetBinding(ConstraintLayout rootView, TextView assetDuration, ImageView assetLoadingError, ProgressBar assetLoadingProgressbar, View assetSelectionState, ImageView assetThumbnail) {
    this.rootView = rootView;
    this.assetDuration = assetDuration;
    this.assetLoadingError = assetLoadingError;
    this.assetLoadingProgressbar = assetLoadingProgressbar;
    this.assetSelectionState = assetSelectionState;
    this.assetThumbnail = assetThumbnail;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
