/*
 * Typed access to the close button, changelog list and review button of the changelog dialog
 * layout, with its ConstraintLayout root. Only bind creates instances, on a view the caller has
 * already inflated.
 */
package com.dormevan.splice.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

/**
 * Binds R.layout.dialog_changelog.
 */
public final class DialogChangelogBinding implements ViewBinding {
  /**
   * The same view bind received, returned by getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.cancel_button rather than an id named after the field, so renaming either the id
   * in the layout or this lookup must keep the two paired.
   */
  public final ImageView closeButton;

  public final RecyclerView changelogRecyclerView;

  public final MaterialButton reviewButton;

  private DialogChangelogBinding(ConstraintLayout rootView, ImageView closeButton, RecyclerView changelogRecyclerView, MaterialButton reviewButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.changelogRecyclerView = changelogRecyclerView;
    this.reviewButton = reviewButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static DialogChangelogBinding bind(View rootView) {
    int id;
    // The first null lookup breaks here, leaving id on that view so the exception below names it;
    // no later view is searched for.
    missingId: {
      id = R.id.cancel_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.changelog_recycler_view;
      RecyclerView changelogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (changelogRecyclerView == null) {
        break missingId;
      }

      id = R.id.review_button;
      MaterialButton reviewButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewButton == null) {
        break missingId;
      }
      return new DialogChangelogBinding((ConstraintLayout) rootView, closeButton, changelogRecyclerView, reviewButton);
    }
    // Reached only after a break, so id is always a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
