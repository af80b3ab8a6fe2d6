package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.splice.video.editor.R;

/**
 * Binds R.layout.select_media_empty_state.
 */
public final class SelectMediaEmptyStateBinding implements ViewBinding {
  private final LinearLayout rootView;

  private SelectMediaEmptyStateBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static SelectMediaEmptyStateBinding bind(View rootView) {
    return new SelectMediaEmptyStateBinding((LinearLayout) rootView);
  }
}
