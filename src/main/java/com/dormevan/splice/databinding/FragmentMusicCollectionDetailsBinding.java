/*
 * Binds the music collection details layout under a ConstraintLayout root. It has a collapsed
 * toolbar, a cover image, a subtitle, a FrameLayout that holds content, a plain interceptor view,
 * a vocals tooltip, and a connection-error group with retry and cancel buttons. bind resolves all
 * nine children in declaration order. It breaks out on the first one that is absent and builds the
 * binding only when every lookup has succeeded. Each field is final and non-null after a
 * successful bind.
 */
package com.dormevan.splice.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

/**
 * Binds R.layout.fragment_music_collection_details.
 */
public final class FragmentMusicCollectionDetailsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialToolbar collapsedToolbar;

  public final ImageView collectionCoverImage;

  public final TextView expandedSubtitle;

  /**
   * A FrameLayout with no children bound here. Whatever it holds is added by other code.
   */
  public final FrameLayout collectionContentLayout;

  /**
   * Typed as a plain View, so bind accepts any view class under interceptor_view, and callers get
   * only the View API.
   */
  public final View interceptorView;

  public final TextView vocalsTooltip;

  /**
   * A ConstraintLayout Group. Its visibility applies to every view it references in the layout, so
   * it can show or hide the error views as one unit.
   */
  public final Group connectionErrorGroup;

  public final MaterialButton retryButton;

  public final MaterialButton cancelButton;

  private FragmentMusicCollectionDetailsBinding(ConstraintLayout rootView, MaterialToolbar collapsedToolbar, ImageView collectionCoverImage, TextView expandedSubtitle, FrameLayout collectionContentLayout, View interceptorView, TextView vocalsTooltip, Group connectionErrorGroup, MaterialButton retryButton, MaterialButton cancelButton) {
    this.rootView = rootView;
    this.collapsedToolbar = collapsedToolbar;
    this.collectionCoverImage = collectionCoverImage;
    this.expandedSubtitle = expandedSubtitle;
    this.collectionContentLayout = collectionContentLayout;
    this.interceptorView = interceptorView;
    this.vocalsTooltip = vocalsTooltip;
    this.connectionErrorGroup = connectionErrorGroup;
    this.retryButton = retryButton;
    this.cancelButton = cancelButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static FragmentMusicCollectionDetailsBinding bind(View rootView) {
    int id;
    // There are nine sequential lookups. The first missing id in this order is the one named in
    // the exception. For example, if cover and tooltip are both absent, only
    // collection_cover_image is reported.
    missingId: {
      id = R.id.collapsed_toolbar;
      MaterialToolbar collapsedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsedToolbar == null) {
        break missingId;
      }

      id = R.id.collection_cover_image;
      ImageView collectionCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (collectionCoverImage == null) {
        break missingId;
      }

      id = R.id.expanded_subtitle;
      TextView expandedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (expandedSubtitle == null) {
        break missingId;
      }

      id = R.id.collection_content_layout;
      FrameLayout collectionContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectionContentLayout == null) {
        break missingId;
      }

      // Because the target type is View, no cast can fail on this lookup. Only the null check
      // applies.
      id = R.id.interceptor_view;
      View interceptorView = ViewBindings.findChildViewById(rootView, id);
      if (interceptorView == null) {
        break missingId;
      }

      id = R.id.vocals_tooltip;
      TextView vocalsTooltip = ViewBindings.findChildViewById(rootView, id);
      if (vocalsTooltip == null) {
        break missingId;
      }

      id = R.id.connection_error_group;
      Group connectionErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (connectionErrorGroup == null) {
        break missingId;
      }

      id = R.id.retry_button;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      // Every argument is non-null at this point. The root's cast to ConstraintLayout is the only
      // check still pending.
      return new FragmentMusicCollectionDetailsBinding((ConstraintLayout) rootView, collapsedToolbar, collectionCoverImage, expandedSubtitle, collectionContentLayout, interceptorView, vocalsTooltip, connectionErrorGroup, retryButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
