/*
 * Gives typed access to the fragment_edit_text_focus_mode layout: cancel and done text views, a
 * caption edit field, a font size slider and a preview image, all under a ConstraintLayout root.
 * bind is the only way to build an instance. It looks the five views up in field order, stops at
 * the first missing one, and casts the root last.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dormevan.splice.common.ui.editortoolbar.ui.slider.SliderComponent;
import com.dormevan.splice.textediting.CaptionEditText;
import com.splice.video.editor.R;

/**
 * Binds R.layout.fragment_edit_text_focus_mode.
 */
public final class FragmentEditTextFocusModeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView cancelButton;

  /**
   * CaptionEditText and SliderComponent are app view classes. The lookup assigns to these types,
   * so the layout must declare these classes, or subclasses of them, for caption_text_edit and
   * font_size_slider.
   */
  public final CaptionEditText captionTextEdit;

  public final TextView doneButton;

  public final SliderComponent fontSizeSlider;

  public final ImageView previewImage;

  private FragmentEditTextFocusModeBinding(ConstraintLayout rootView, TextView cancelButton,
      CaptionEditText captionTextEdit, TextView doneButton, SliderComponent fontSizeSlider,
      ImageView previewImage) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.captionTextEdit = captionTextEdit;
    this.doneButton = doneButton;
    this.fontSizeSlider = fontSizeSlider;
    this.previewImage = previewImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static FragmentEditTextFocusModeBinding bind(View rootView) {
    int id;
    missingId: {
      // cancel_button is expected to be a TextView here, while the dialog binding expects an
      // ImageView under the same id name. Each binding searches only its own root, so the two
      // layouts can differ.
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      // If cancel_button and caption_text_edit are both missing, the error names cancel_button,
      // since the block is left before id moves on.
      id = R.id.caption_text_edit;
      CaptionEditText captionTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (captionTextEdit == null) {
        break missingId;
      }
      id = R.id.done_button;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }
      id = R.id.font_size_slider;
      SliderComponent fontSizeSlider = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeSlider == null) {
        break missingId;
      }
      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }
      // The root cast runs only after all five children were found, so a wrong root type surfaces
      // only once the layout has every required child.
      return new FragmentEditTextFocusModeBinding((ConstraintLayout) rootView, cancelButton,
          captionTextEdit, doneButton, fontSizeSlider, previewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
