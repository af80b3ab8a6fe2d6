/*
 * Groups the views of an editor screen: an app bar, a tab row, a list, an icon and a title. It
 * also holds nested bindings for an action bar and for two separate loading and loading-error
 * states. The caller hands in every reference and the fields keep them. There is no bind method
 * here, so the nested bindings must be built first.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import viewbinding.ViewBinding;

public final class EditorTabsBinding implements ViewBinding {
  public final ProjectSheetBinding actionBar;

  public final TabLayout tabs;

  public final ImageView icon;

  public final LoadingErrorBinding loadingError;

  public final LoadingBinding loading;

  public final AppBarLayout appBar;

  public final RecyclerView list;

  /**
   * A second LoadingErrorBinding with its own buttons and message, distinct from the views held by
   * loadingError.
   */
  public final LoadingErrorBinding secondaryLoadingError;

  public final LoadingBinding secondaryLoading;

  public final TextView titleText;

  public EditorTabsBinding(ConstraintLayout rootView,
      ProjectSheetBinding actionBar, TabLayout tabs, ImageView icon,
      LoadingErrorBinding loadingError, LoadingBinding loading,
      AppBarLayout appBar, RecyclerView list,
      LoadingErrorBinding secondaryLoadingError, LoadingBinding secondaryLoading,
      TextView titleText) {
    this.actionBar = actionBar;
    this.tabs = tabs;
    this.icon = icon;
    this.loadingError = loadingError;
    this.loading = loading;
    this.appBar = appBar;
    this.list = list;
    this.secondaryLoadingError = secondaryLoadingError;
    this.secondaryLoading = secondaryLoading;
    this.titleText = titleText;
  }
}
