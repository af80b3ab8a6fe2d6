/*
 * Holds typed references to the six required child views of the audio file list layout, plus its
 * ConstraintLayout root. Instances come only from bind, which the caller runs on a view it has
 * already inflated. Because bind either finds every view or throws, no field of a built instance
 * is null.
 */
package com.dormevan.splice.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.google.android.material.button.MaterialButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

/**
 * Binds R.layout.audio_file_list_view.
 */
public final class AudioFileListViewBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  private final ConstraintLayout rootView;

  public final FrameLayout audioFileListContainer;

  public final RecyclerView audioFileList;

  public final Group emptyStateGroup;

  public final MaterialButton importFromFilesButton;

  public final MaterialButton extractFromVideoButton;

  public final MaterialButton addAudioFileButton;

  /**
   * Private, so bind is the only way in, and bind passes only non-null views.
   */
  private AudioFileListViewBinding(ConstraintLayout rootView, FrameLayout audioFileListContainer, RecyclerView audioFileList, Group emptyStateGroup, MaterialButton importFromFilesButton, MaterialButton extractFromVideoButton, MaterialButton addAudioFileButton) {
    this.rootView = rootView;
    this.audioFileListContainer = audioFileListContainer;
    this.audioFileList = audioFileList;
    this.emptyStateGroup = emptyStateGroup;
    this.importFromFilesButton = importFromFilesButton;
    this.extractFromVideoButton = extractFromVideoButton;
    this.addAudioFileButton = addAudioFileButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static AudioFileListViewBinding bind(View rootView) {
    // Set before each lookup, so when a lookup fails it still holds the id that was not found.
    int id;
    // Any null lookup breaks out of this block, which skips the later lookups and the return;
    // execution then falls through to the exception below.
    missingId: {
      id = R.id.audio_file_list_container;
      // Lookups run in a fixed order, so when several views are missing only the first one in this
      // order is reported.
      FrameLayout audioFileListContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioFileListContainer == null) {
        break missingId;
      }

      id = R.id.audio_file_list;
      RecyclerView audioFileList = ViewBindings.findChildViewById(rootView, id);
      if (audioFileList == null) {
        break missingId;
      }

      id = R.id.empty_state_group;
      Group emptyStateGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateGroup == null) {
        break missingId;
      }

      id = R.id.import_from_files_button;
      MaterialButton importFromFilesButton = ViewBindings.findChildViewById(rootView, id);
      if (importFromFilesButton == null) {
        break missingId;
      }

      id = R.id.extract_from_video_button;
      MaterialButton extractFromVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (extractFromVideoButton == null) {
        break missingId;
      }

      id = R.id.add_audio_file_button;
      MaterialButton addAudioFileButton = ViewBindings.findChildViewById(rootView, id);
      if (addAudioFileButton == null) {
        break missingId;
      }
      // The root cast also throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new AudioFileListViewBinding((ConstraintLayout) rootView, audioFileListContainer, audioFileList, emptyStateGroup, importFromFilesButton, extractFromVideoButton, addAudioFileButton);
    }
    // getResourceName gives the full package:type/entry name and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
