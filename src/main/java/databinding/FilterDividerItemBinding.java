package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.splice.video.editor.R;

/**
 * Binds R.layout.filter_divider_item.
 */
public final class FilterDividerItemBinding implements ViewBinding {
  private final View rootView;

  private FilterDividerItemBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static FilterDividerItemBinding bind(View rootView) {
    return new FilterDividerItemBinding(rootView);
  }
}
