/*
 * Binds the music browser layout under a LinearLayout root. It has an app bar with a cancel image
 * and title text, audio-type tabs, a collections grid, an included audio file list, and two pairs
 * of included loading and loading-error views. bind resolves the five plain views first, then each
 * included container in turn, wrapping each one in its nested binding class. Only after all ten
 * lookups succeed does it build the binding. The loading and error layouts are each included
 * twice, so the same binding class appears in two fields, bound to different containers.
 */
package com.dormevan.splice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.splice.video.editor.R;

/**
 * Binds R.layout.fragment_music.
 */
public final class FragmentMusicBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarLayout musicAppBar;

  public final ImageView cancelButton;

  public final TextView toolbarText;

  public final TabLayout audioTypeTabs;

  public final RecyclerView musicCollectionsGrid;

  /**
   * A nested binding. Its root is the container found under audio_file_list_view, and its children
   * belong to that included layout.
   */
  public final AudioFileListViewBinding audioFileListView;

  /**
   * This field and collectionsLoadingView both use MusicLoadingViewBinding, but each is bound to
   * its own container. Changing the views of one leaves the other untouched.
   */
  public final MusicLoadingViewBinding musicLoadingView;

  public final MusicLoadingViewBinding collectionsLoadingView;

  /**
   * Paired with collectionsLoadingErrorView in the same way: one binding class, two independent
   * instances.
   */
  public final MusicLoadingErrorViewBinding musicLoadingErrorView;

  public final MusicLoadingErrorViewBinding collectionsLoadingErrorView;

  private FragmentMusicBinding(LinearLayout rootView, AppBarLayout musicAppBar, ImageView cancelButton, TextView toolbarText, TabLayout audioTypeTabs, RecyclerView musicCollectionsGrid, AudioFileListViewBinding audioFileListView, MusicLoadingViewBinding musicLoadingView, MusicLoadingViewBinding collectionsLoadingView, MusicLoadingErrorViewBinding musicLoadingErrorView, MusicLoadingErrorViewBinding collectionsLoadingErrorView) {
    this.rootView = rootView;
    this.musicAppBar = musicAppBar;
    this.cancelButton = cancelButton;
    this.toolbarText = toolbarText;
    this.audioTypeTabs = audioTypeTabs;
    this.musicCollectionsGrid = musicCollectionsGrid;
    this.audioFileListView = audioFileListView;
    this.musicLoadingView = musicLoadingView;
    this.collectionsLoadingView = collectionsLoadingView;
    this.musicLoadingErrorView = musicLoadingErrorView;
    this.collectionsLoadingErrorView = collectionsLoadingErrorView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static FragmentMusicBinding bind(View rootView) {
    int id;
    // Because of this order, a missing plain view such as audio_type_tabs is reported before any
    // included container is checked.
    missingId: {
      id = R.id.music_app_bar;
      AppBarLayout musicAppBar = ViewBindings.findChildViewById(rootView, id);
      if (musicAppBar == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = R.id.audio_type_tabs;
      TabLayout audioTypeTabs = ViewBindings.findChildViewById(rootView, id);
      if (audioTypeTabs == null) {
        break missingId;
      }

      id = R.id.music_collections_grid;
      RecyclerView musicCollectionsGrid = ViewBindings.findChildViewById(rootView, id);
      if (musicCollectionsGrid == null) {
        break missingId;
      }

      // The container is found and null-checked as a plain View, then handed to the nested
      // binding's bind. A failure inside that call propagates directly and skips the missing-id
      // message below.
      id = R.id.audio_file_list_view;
      View audioFileListViewView = ViewBindings.findChildViewById(rootView, id);
      if (audioFileListViewView == null) {
        break missingId;
      }
      AudioFileListViewBinding audioFileListView = AudioFileListViewBinding.bind(audioFileListViewView);
      // Sets id before looking up the next container. An error is then attributed to
      // music_loading_view, not to the audio file list that was just bound.
      id = R.id.music_loading_view;
      View musicLoadingViewView = ViewBindings.findChildViewById(rootView, id);
      if (musicLoadingViewView == null) {
        break missingId;
      }
      MusicLoadingViewBinding musicLoadingView = MusicLoadingViewBinding.bind(musicLoadingViewView);
      // The same id-then-lookup-then-bind sequence, repeated for each of the remaining three
      // containers.
      id = R.id.collections_loading_view;
      View collectionsLoadingViewView = ViewBindings.findChildViewById(rootView, id);
      if (collectionsLoadingViewView == null) {
        break missingId;
      }
      MusicLoadingViewBinding collectionsLoadingView = MusicLoadingViewBinding.bind(collectionsLoadingViewView);
      id = R.id.music_loading_error_view;
      View musicLoadingErrorViewView = ViewBindings.findChildViewById(rootView, id);
      if (musicLoadingErrorViewView == null) {
        break missingId;
      }
      MusicLoadingErrorViewBinding musicLoadingErrorView = MusicLoadingErrorViewBinding.bind(musicLoadingErrorViewView);
      id = R.id.collections_loading_error_view;
      View collectionsLoadingErrorViewView = ViewBindings.findChildViewById(rootView, id);
      if (collectionsLoadingErrorViewView == null) {
        break missingId;
      }
      MusicLoadingErrorViewBinding collectionsLoadingErrorView = MusicLoadingErrorViewBinding.bind(collectionsLoadingErrorViewView);
      // The argument order follows the constructor's parameter list. The two
      // MusicLoadingViewBinding arguments and the two MusicLoadingErrorViewBinding arguments share
      // types, so swapping either pair would still compile but would attach the wrong container to
      // each field.
      return new FragmentMusicBinding((LinearLayout) rootView, musicAppBar, cancelButton, toolbarText, audioTypeTabs, musicCollectionsGrid, audioFileListView, musicLoadingView, collectionsLoadingView, musicLoadingErrorView, collectionsLoadingErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
