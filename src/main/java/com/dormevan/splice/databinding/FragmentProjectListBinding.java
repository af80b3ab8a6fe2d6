/*
 * Collects the views of a project list screen from an inflated tree rooted at a LinearLayout.
 * These are a collapsing toolbar, two image buttons, a RecyclerView, a floating action button, an
 * empty-state layout with its button, and two included subtrees that are wrapped in their own
 * binding objects. bind looks up nine ids in a fixed order, builds the two nested bindings as it
 * goes, and constructs the binding only when every step succeeded. The public fields are final and
 * set once by the private constructor, so callers read them but never replace them.
 */
package com.dormevan.splice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

import app.ui.binding.OpenSettingsBinding;
import app.ui.binding.OpenSettingsBinding2;
import com.dormevan.splice.common.ui.FloatingActionButton;

/**
 * Binds R.layout.fragment_project_list.
 */
public final class FragmentProjectListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CollapsingToolbarLayout collapsingToolbarLayout;

  public final ImageView infoMenuButton;

  public final ImageView changelogButton;

  public final RecyclerView projectList;

  /**
   * This type comes from the app's common.ui package rather than from the Material library.
   */
  public final FloatingActionButton createNewProjectButton;

  public final LinearLayout noProjectLayout;

  public final MaterialButton createFirstProjectButton;

  /**
   * This field and the next hold nested bindings, not views. Each wraps an included subtree and
   * gives access to that subtree's own views.
   */
  public final OpenSettingsBinding permissionDeniedView;

  public final OpenSettingsBinding2 permissionDeniedPermanentlyView;

  private FragmentProjectListBinding(LinearLayout rootView, CollapsingToolbarLayout collapsingToolbarLayout, ImageView infoMenuButton, ImageView changelogButton, RecyclerView projectList, FloatingActionButton createNewProjectButton, LinearLayout noProjectLayout, MaterialButton createFirstProjectButton, OpenSettingsBinding permissionDeniedView, OpenSettingsBinding2 permissionDeniedPermanentlyView) {
    this.rootView = rootView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.infoMenuButton = infoMenuButton;
    this.changelogButton = changelogButton;
    this.projectList = projectList;
    this.createNewProjectButton = createNewProjectButton;
    this.noProjectLayout = noProjectLayout;
    this.createFirstProjectButton = createFirstProjectButton;
    this.permissionDeniedView = permissionDeniedView;
    this.permissionDeniedPermanentlyView = permissionDeniedPermanentlyView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static FragmentProjectListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.info_menu_button;
      ImageView infoMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (infoMenuButton == null) {
        break missingId;
      }

      id = R.id.changelog_button;
      ImageView changelogButton = ViewBindings.findChildViewById(rootView, id);
      if (changelogButton == null) {
        break missingId;
      }

      id = R.id.project_list;
      RecyclerView projectList = ViewBindings.findChildViewById(rootView, id);
      if (projectList == null) {
        break missingId;
      }

      id = R.id.create_new_project_button;
      FloatingActionButton createNewProjectButton = ViewBindings.findChildViewById(rootView, id);
      if (createNewProjectButton == null) {
        break missingId;
      }

      id = R.id.no_project_layout;
      LinearLayout noProjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (noProjectLayout == null) {
        break missingId;
      }

      id = R.id.create_first_project_button;
      MaterialButton createFirstProjectButton = ViewBindings.findChildViewById(rootView, id);
      if (createFirstProjectButton == null) {
        break missingId;
      }

      // The included subtree is fetched as a plain View, because its own binding class, not this
      // one, decides which children it requires.
      id = R.id.permission_denied_view;
      View permissionDeniedViewView = ViewBindings.findChildViewById(rootView, id);
      if (permissionDeniedViewView == null) {
        break missingId;
      }
      // The nested bind runs at once, before permission_denied_permanently_view is searched. Any
      // exception it throws propagates out of this method without the id-based message below.
      OpenSettingsBinding permissionDeniedView = OpenSettingsBinding.bind(permissionDeniedViewView);
      id = R.id.permission_denied_permanently_view;
      View permissionDeniedPermanentlyViewView = ViewBindings.findChildViewById(rootView, id);
      if (permissionDeniedPermanentlyViewView == null) {
        break missingId;
      }
      OpenSettingsBinding2 permissionDeniedPermanentlyView = OpenSettingsBinding2.bind(permissionDeniedPermanentlyViewView);
      // Reached only when all nine lookups and both nested binds succeeded. The cast of rootView
      // throws ClassCastException if the root is not a LinearLayout.
      return new FragmentProjectListBinding((LinearLayout) rootView, collapsingToolbarLayout, infoMenuButton, changelogButton, projectList, createNewProjectButton, noProjectLayout, createFirstProjectButton, permissionDeniedView, permissionDeniedPermanentlyView);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message. It
    // throws Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
