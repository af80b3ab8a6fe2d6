package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.splice.video.editor.R;

/**
 * Binds R.layout.filter_divider_item, whose root is the category label.
 */
public final class FilterDividerItemBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView label;

  private FilterDividerItemBinding(TextView rootView) {
    this.rootView = rootView;
    this.label = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Throws ClassCastException if the root is not a TextView.
   */
  public static FilterDividerItemBinding bind(View rootView) {
    return new FilterDividerItemBinding((TextView) rootView);
  }
}
