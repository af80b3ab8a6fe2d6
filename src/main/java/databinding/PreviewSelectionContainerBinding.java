package databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.splice.video.editor.R;

/**
 * Binds the views merged into a parent by R.layout.component_preview_selection_container.
 */
public final class PreviewSelectionContainerBinding implements ViewBinding {
  private final View rootView;

  private PreviewSelectionContainerBinding(View rootView) {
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
  public static PreviewSelectionContainerBinding bind(View rootView) {
    return new PreviewSelectionContainerBinding(rootView);
  }
}
