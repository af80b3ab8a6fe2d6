/*
 * Wraps the select-media screen's view tree, whose root must be a LinearLayout. It exposes the
 * header controls, three RecyclerViews, two gradient views and four panels as typed fields. bind
 * walks the tree once, in a fixed order, resolving each id to a view. Each of the four panels is
 * wrapped by its own binding class, so the views inside it are checked as well. The constructor is
 * private and is called only from bind, and every field is final, so a binding keeps the same
 * views for its whole life.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.splice.video.editor.R;

/**
 * Binds R.layout.fragment_select_media.
 */
public final class FragmentSelectMediaBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  public final ImageView backButton;

  public final LinearLayout folderSelectionButton;

  public final TextView selectedFolder;

  public final ImageView folderCaret;

  public final MaterialButton nextButton;

  public final TabLayout mediaTypeFilter;

  public final FrameLayout selectMediaContentContainer;

  public final RecyclerView assetsGrid;

  public final RecyclerView folderList;

  public final RecyclerView bucket;

  public final View bucketGradientStart;

  public final View bucketGradientEnd;

  public final OpenSettingsBinding2 selectMediaOpensettingsContainer;

  public final OpenSettingsBinding selectMediaAllowPermissionContainer;

  /**
   * Built by SelectMediaErrorStateBinding.bind over the container found in bind, so its getRoot is
   * that container and its retry button was looked up inside it.
   */
  public final SelectMediaErrorStateBinding selectMediaErrorStateContainer;

  /**
   * Built over the empty-state container; that binding does no lookups and only casts the
   * container to LinearLayout.
   */
  public final SelectMediaEmptyStateBinding selectMediaEmptyStateContainer;

  /**
   * Private; every argument has already been found and null-checked by bind, which is the only
   * caller.
   */
  private FragmentSelectMediaBinding(LinearLayout rootView, ImageView backButton, LinearLayout folderSelectionButton, TextView selectedFolder, ImageView folderCaret, MaterialButton nextButton, TabLayout mediaTypeFilter, FrameLayout selectMediaContentContainer, RecyclerView assetsGrid, RecyclerView folderList, RecyclerView bucket, View bucketGradientStart, View bucketGradientEnd, OpenSettingsBinding2 selectMediaOpensettingsContainer, OpenSettingsBinding selectMediaAllowPermissionContainer, SelectMediaErrorStateBinding selectMediaErrorStateContainer, SelectMediaEmptyStateBinding selectMediaEmptyStateContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.folderSelectionButton = folderSelectionButton;
    this.selectedFolder = selectedFolder;
    this.folderCaret = folderCaret;
    this.nextButton = nextButton;
    this.mediaTypeFilter = mediaTypeFilter;
    this.selectMediaContentContainer = selectMediaContentContainer;
    this.assetsGrid = assetsGrid;
    this.folderList = folderList;
    this.bucket = bucket;
    this.bucketGradientStart = bucketGradientStart;
    this.bucketGradientEnd = bucketGradientEnd;
    this.selectMediaOpensettingsContainer = selectMediaOpensettingsContainer;
    this.selectMediaAllowPermissionContainer = selectMediaAllowPermissionContainer;
    this.selectMediaErrorStateContainer = selectMediaErrorStateContainer;
    this.selectMediaEmptyStateContainer = selectMediaEmptyStateContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static FragmentSelectMediaBinding bind(View rootView) {
    // Each step sets this before its lookup, so when a lookup fails and the block is left, id
    // still names the view that was not found.
    int id;
    // Labelled block used as a forward jump: any break skips the return and falls through to the
    // error path below, so the only normal exit is the return at the end of the block.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; if both folder_caret and
      // bucket were absent, the message would name folder_caret only.
      id = R.id.back_button;
      // findChildViewById searches below rootView, never rootView itself; a view of the wrong type
      // fails at this typed assignment.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.folder_selection_button;
      LinearLayout folderSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (folderSelectionButton == null) {
        break missingId;
      }

      id = R.id.selected_folder;
      TextView selectedFolder = ViewBindings.findChildViewById(rootView, id);
      if (selectedFolder == null) {
        break missingId;
      }

      id = R.id.folder_caret;
      ImageView folderCaret = ViewBindings.findChildViewById(rootView, id);
      if (folderCaret == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.media_type_filter;
      TabLayout mediaTypeFilter = ViewBindings.findChildViewById(rootView, id);
      if (mediaTypeFilter == null) {
        break missingId;
      }

      id = R.id.select_media_content_container;
      FrameLayout selectMediaContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectMediaContentContainer == null) {
        break missingId;
      }

      id = R.id.assets_grid;
      RecyclerView assetsGrid = ViewBindings.findChildViewById(rootView, id);
      if (assetsGrid == null) {
        break missingId;
      }

      id = R.id.folder_list;
      RecyclerView folderList = ViewBindings.findChildViewById(rootView, id);
      if (folderList == null) {
        break missingId;
      }

      id = R.id.bucket;
      RecyclerView bucket = ViewBindings.findChildViewById(rootView, id);
      if (bucket == null) {
        break missingId;
      }

      id = R.id.bucket_gradient_start;
      View bucketGradientStart = ViewBindings.findChildViewById(rootView, id);
      if (bucketGradientStart == null) {
        break missingId;
      }

      id = R.id.bucket_gradient_end;
      View bucketGradientEnd = ViewBindings.findChildViewById(rootView, id);
      if (bucketGradientEnd == null) {
        break missingId;
      }

      id = R.id.select_media_opensettings_container;
      // Panels are fetched as a plain View and then wrapped; this step only checks that the
      // container exists.
      View selectMediaOpensettingsContainerView = ViewBindings.findChildViewById(rootView, id);
      if (selectMediaOpensettingsContainerView == null) {
        break missingId;
      }
      // If the nested bind throws for a view missing inside this panel, its exception propagates
      // unchanged and names that inner id, not the container's.
      OpenSettingsBinding2 selectMediaOpensettingsContainer = OpenSettingsBinding2.bind(selectMediaOpensettingsContainerView);
      id = R.id.select_media_allow_permission_container;
      View selectMediaAllowPermissionContainerView = ViewBindings.findChildViewById(rootView, id);
      if (selectMediaAllowPermissionContainerView == null) {
        break missingId;
      }
      OpenSettingsBinding selectMediaAllowPermissionContainer = OpenSettingsBinding.bind(selectMediaAllowPermissionContainerView);
      id = R.id.select_media_error_state_container;
      View selectMediaErrorStateContainerView = ViewBindings.findChildViewById(rootView, id);
      if (selectMediaErrorStateContainerView == null) {
        break missingId;
      }
      // This nested bind throws its own NullPointerException, naming crying_face_retry_button,
      // when that button is absent from the container, before the empty-state panel is checked.
      SelectMediaErrorStateBinding selectMediaErrorStateContainer = SelectMediaErrorStateBinding.bind(selectMediaErrorStateContainerView);
      id = R.id.select_media_empty_state_container;
      View selectMediaEmptyStateContainerView = ViewBindings.findChildViewById(rootView, id);
      if (selectMediaEmptyStateContainerView == null) {
        break missingId;
      }
      SelectMediaEmptyStateBinding selectMediaEmptyStateContainer = SelectMediaEmptyStateBinding.bind(selectMediaEmptyStateContainerView);
      // The root cast happens only here, after every child was found, so a missing child is
      // reported before a root of the wrong type.
      return new FragmentSelectMediaBinding((LinearLayout) rootView, backButton, folderSelectionButton, selectedFolder, folderCaret, nextButton, mediaTypeFilter, selectMediaContentContainer, assetsGrid, folderList, bucket, bucketGradientStart, bucketGradientEnd, selectMediaOpensettingsContainer, selectMediaAllowPermissionContainer, selectMediaErrorStateContainer, selectMediaEmptyStateContainer);
    }
    // getResourceName expands the numeric id into its full package:type/entry name for the
    // message; it throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
