/*
 * Wraps a feedback screen whose layout has a back image, a text entry field and a send button
 * under a LinearLayout root. Callers reach the views through the public final fields. The only way
 * to create an instance is the static bind method, which checks the three ids in order and stops
 * at the first one it cannot find.
 */
package com.dormevan.splice.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

/**
 * Binds R.layout.fragment_feedback.
 */
public final class FragmentFeedbackBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView backButton;

  public final EditText feedbackEditText;

  public final MaterialButton sendButton;

  private FragmentFeedbackBinding(LinearLayout rootView, ImageView backButton, EditText feedbackEditText, MaterialButton sendButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.feedbackEditText = feedbackEditText;
    this.sendButton = sendButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static FragmentFeedbackBinding bind(View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below. No null
    // checks are nested. The id variable carries the failing id out of the block.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.feedback_edit_text;
      EditText feedbackEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditText == null) {
        break missingId;
      }

      id = R.id.send_button;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }
      // The unchecked cast is why the root passed to bind must be the layout's LinearLayout
      // itself. A child or wrapper view would not work.
      return new FragmentFeedbackBinding((LinearLayout) rootView, backButton, feedbackEditText, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
