package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.splice.video.editor.R;

/**
 * Binds R.layout.list_item_filter.
 */
public final class ListItemFilterBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ListItemFilterBinding(LinearLayout rootView) {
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
  public static ListItemFilterBinding bind(View rootView) {
    return new ListItemFilterBinding((LinearLayout) rootView);
  }
}
