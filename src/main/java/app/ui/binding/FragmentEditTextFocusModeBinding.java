package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

/**
 * Binds R.layout.fragment_edit_text_focus_mode.
 */
public final class FragmentEditTextFocusModeBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final AppCompatEditText captionTextEdit;

  private FragmentEditTextFocusModeBinding(FrameLayout rootView, AppCompatEditText captionTextEdit) {
    this.rootView = rootView;
    this.captionTextEdit = captionTextEdit;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static FragmentEditTextFocusModeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.caption_text_edit;
      AppCompatEditText captionTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (captionTextEdit == null) {
        break missingId;
      }
      return new FragmentEditTextFocusModeBinding((FrameLayout) rootView, captionTextEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
