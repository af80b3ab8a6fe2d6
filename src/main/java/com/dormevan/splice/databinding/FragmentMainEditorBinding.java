/*
 * Binds the main editor layout under a ConstraintLayout root. It holds a preview player component,
 * a timeline view, an editor toolbar component, a group, loading and error icons, an info message,
 * retry and cancel buttons, and two included sub-layouts for voice settings and permission
 * prompts. bind resolves the plain views first and then the two containers. Each container is
 * wrapped by its own nested binding class. The result exposes those sub-bindings as fields instead
 * of raw views, so callers reach the included layouts' children through them.
 */
package com.dormevan.splice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

import com.dormevan.splice.common.ui.editortoolbar.ui.EditorToolbarComponent;
import com.dormevan.splice.common.ui.previewplayer.PreviewPlayerComponent;
import com.dormevan.splice.common.ui.timeline.ui.TimelineView;

/**
 * Binds R.layout.fragment_main_editor.
 */
public final class FragmentMainEditorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final PreviewPlayerComponent previewPlayerComponent;

  public final TimelineView timelineView;

  public final EditorToolbarComponent editorToolbarComponent;

  public final Group mainEditorGroup;

  public final ImageView loadingIcon;

  public final ImageView errorIcon;

  public final TextView infoMessage;

  public final MaterialButton retryButton;

  public final MaterialButton cancelButton;

  /**
   * A nested binding rather than a View. Its root is the view found under
   * voice_open_settings_container, and its children come from that included layout.
   */
  public final VoiceOpenSettingsBinding voiceOpenSettingsContainer;

  /**
   * Same pattern as the field above, for the container that holds the permission prompt.
   */
  public final VoiceAllowPermissionBinding voiceAllowPermissionContainer;

  private FragmentMainEditorBinding(ConstraintLayout rootView, PreviewPlayerComponent previewPlayerComponent, TimelineView timelineView, EditorToolbarComponent editorToolbarComponent, Group mainEditorGroup, ImageView loadingIcon, ImageView errorIcon, TextView infoMessage, MaterialButton retryButton, MaterialButton cancelButton, VoiceOpenSettingsBinding voiceOpenSettingsContainer, VoiceAllowPermissionBinding voiceAllowPermissionContainer) {
    this.rootView = rootView;
    this.previewPlayerComponent = previewPlayerComponent;
    this.timelineView = timelineView;
    this.editorToolbarComponent = editorToolbarComponent;
    this.mainEditorGroup = mainEditorGroup;
    this.loadingIcon = loadingIcon;
    this.errorIcon = errorIcon;
    this.infoMessage = infoMessage;
    this.retryButton = retryButton;
    this.cancelButton = cancelButton;
    this.voiceOpenSettingsContainer = voiceOpenSettingsContainer;
    this.voiceAllowPermissionContainer = voiceAllowPermissionContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static FragmentMainEditorBinding bind(View rootView) {
    int id;
    // The nine plain lookups come first, followed by the two included containers. A missing plain
    // view is therefore reported before any included layout is inspected.
    missingId: {
      id = R.id.preview_player_component;
      PreviewPlayerComponent previewPlayerComponent = ViewBindings.findChildViewById(rootView, id);
      if (previewPlayerComponent == null) {
        break missingId;
      }

      id = R.id.timeline_view;
      TimelineView timelineView = ViewBindings.findChildViewById(rootView, id);
      if (timelineView == null) {
        break missingId;
      }

      id = R.id.editor_toolbar_component;
      EditorToolbarComponent editorToolbarComponent = ViewBindings.findChildViewById(rootView, id);
      if (editorToolbarComponent == null) {
        break missingId;
      }

      id = R.id.main_editor_group;
      Group mainEditorGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainEditorGroup == null) {
        break missingId;
      }

      id = R.id.loading_icon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.info_message;
      TextView infoMessage = ViewBindings.findChildViewById(rootView, id);
      if (infoMessage == null) {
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

      // For an included layout, the container itself is looked up first as a plain View. It gets
      // the same null check, so an absent container is reported under its own id.
      id = R.id.voice_open_settings_container;
      View voiceOpenSettingsContainerView = ViewBindings.findChildViewById(rootView, id);
      if (voiceOpenSettingsContainerView == null) {
        break missingId;
      }
      // The nested bind runs before id moves on to the next container. Any exception it throws
      // propagates out of this method unchanged and never reaches the missing-id message below, so
      // such an error comes from the nested binding class.
      VoiceOpenSettingsBinding voiceOpenSettingsContainer = VoiceOpenSettingsBinding.bind(voiceOpenSettingsContainerView);
      id = R.id.voice_allow_permission_container;
      View voiceAllowPermissionContainerView = ViewBindings.findChildViewById(rootView, id);
      if (voiceAllowPermissionContainerView == null) {
        break missingId;
      }
      // This call happens after the last null check. A failure inside it also bypasses the
      // missingId path.
      VoiceAllowPermissionBinding voiceAllowPermissionContainer = VoiceAllowPermissionBinding.bind(voiceAllowPermissionContainerView);
      // All eleven values passed here are non-null, because every lookup in the block breaks out
      // on null.
      return new FragmentMainEditorBinding((ConstraintLayout) rootView, previewPlayerComponent, timelineView, editorToolbarComponent, mainEditorGroup, loadingIcon, errorIcon, infoMessage, retryButton, cancelButton, voiceOpenSettingsContainer, voiceAllowPermissionContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
