/*
 * Gives typed access to the preview player's views after the component_preview_player layout has
 * been merged into a parent: the player surface, the toolbar buttons, the playhead and duration
 * labels, four preview components and two median guide views. inflate adds the layout's views to
 * the given parent and passes that parent to bind. bind finds every view under it in a fixed order
 * and calls the private constructor only when none is missing, so no field of a returned binding
 * is null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

import app.editor.timeline.PreviewPlayerView;

import com.dormevan.splice.common.ui.previewplayer.history.HistoryComponent;
import com.dormevan.splice.common.ui.previewplayer.mask.PreviewMaskComponent;
import com.dormevan.splice.common.ui.previewplayer.message.PreviewMessageComponent;
import com.dormevan.splice.common.ui.previewplayer.selection.PreviewSelectionContainerComponent;

/**
 * Binds the views merged into a parent by R.layout.component_preview_player.
 */
public final class PreviewPlayerBinding implements ViewBinding {
  /**
   * For this merged layout, this is the parent passed to inflate or bind, which can also hold
   * views that are not from this layout; getRoot returns it unchanged.
   */
  private final View rootView;

  public final PreviewPlayerView player;

  public final LinearLayout allButtons;

  public final ImageView exitButton;

  public final ImageView settingsButton;

  public final MaterialButton exportButton;

  public final ImageView enlargeButton;

  public final ImageView undoButton;

  public final ImageView redoButton;

  public final ImageView playButton;

  public final TextView playheadLabel;

  public final TextView durationLabel;

  public final HistoryComponent historyComponent;

  public final PreviewSelectionContainerComponent selectionContainerComponent;

  public final PreviewMessageComponent previewMessageComponent;

  public final PreviewMaskComponent previewMaskComponent;

  /**
   * Declared as plain View, so any view type that carries the horizontal_median or vertical_median
   * id passes its lookup without a cast failure.
   */
  public final View horizontalMedian;

  public final View verticalMedian;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup
   * returned a view.
   */
  private PreviewPlayerBinding(View rootView, PreviewPlayerView player, LinearLayout allButtons, ImageView exitButton, ImageView settingsButton, MaterialButton exportButton, ImageView enlargeButton, ImageView undoButton, ImageView redoButton, ImageView playButton, TextView playheadLabel, TextView durationLabel, HistoryComponent historyComponent, PreviewSelectionContainerComponent selectionContainerComponent, PreviewMessageComponent previewMessageComponent, PreviewMaskComponent previewMaskComponent, View horizontalMedian, View verticalMedian) {
    this.rootView = rootView;
    this.player = player;
    this.allButtons = allButtons;
    this.exitButton = exitButton;
    this.settingsButton = settingsButton;
    this.exportButton = exportButton;
    this.enlargeButton = enlargeButton;
    this.undoButton = undoButton;
    this.redoButton = redoButton;
    this.playButton = playButton;
    this.playheadLabel = playheadLabel;
    this.durationLabel = durationLabel;
    this.historyComponent = historyComponent;
    this.selectionContainerComponent = selectionContainerComponent;
    this.previewMessageComponent = previewMessageComponent;
    this.previewMaskComponent = previewMaskComponent;
    this.horizontalMedian = horizontalMedian;
    this.verticalMedian = verticalMedian;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views are added straight to parent, which must not be null. */
  public static PreviewPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merge layout has no root of its own, and the inflater cannot place its views without a
    // parent, so null is rejected here before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this two-argument overload attaches the inflated views straight
    // to parent, and the returned view is not kept. Calling inflate twice on one parent adds a
    // second set of views, and bind then picks the first match for each id.
    inflater.inflate(R.layout.component_preview_player, parent);
    return bind(parent);
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static PreviewPlayerBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so when a lookup returns null the break leaves id
    // naming that view. For example, with undo_button missing, the message names undo_button, and
    // the lookups from redo_button through vertical_median never run.
    missingId: {
      id = R.id.preview_player;
      // findChildViewById looks only among rootView's descendants, so the player must sit inside
      // the parent; a parent that itself carried the preview_player id would not match.
      PreviewPlayerView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.all_buttons;
      LinearLayout allButtons = ViewBindings.findChildViewById(rootView, id);
      if (allButtons == null) {
        break missingId;
      }

      id = R.id.exit_button;
      ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.export_button;
      MaterialButton exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.enlarge_button;
      ImageView enlargeButton = ViewBindings.findChildViewById(rootView, id);
      if (enlargeButton == null) {
        break missingId;
      }

      id = R.id.undo_button;
      ImageView undoButton = ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
        break missingId;
      }

      id = R.id.redo_button;
      ImageView redoButton = ViewBindings.findChildViewById(rootView, id);
      if (redoButton == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playhead_label;
      TextView playheadLabel = ViewBindings.findChildViewById(rootView, id);
      if (playheadLabel == null) {
        break missingId;
      }

      id = R.id.duration_label;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.history_component;
      HistoryComponent historyComponent = ViewBindings.findChildViewById(rootView, id);
      if (historyComponent == null) {
        break missingId;
      }

      id = R.id.selection_container_component;
      PreviewSelectionContainerComponent selectionContainerComponent = ViewBindings.findChildViewById(rootView, id);
      if (selectionContainerComponent == null) {
        break missingId;
      }

      id = R.id.preview_message_component;
      PreviewMessageComponent previewMessageComponent = ViewBindings.findChildViewById(rootView, id);
      if (previewMessageComponent == null) {
        break missingId;
      }

      id = R.id.preview_mask_component;
      PreviewMaskComponent previewMaskComponent = ViewBindings.findChildViewById(rootView, id);
      if (previewMaskComponent == null) {
        break missingId;
      }

      id = R.id.horizontal_median;
      View horizontalMedian = ViewBindings.findChildViewById(rootView, id);
      if (horizontalMedian == null) {
        break missingId;
      }

      id = R.id.vertical_median;
      View verticalMedian = ViewBindings.findChildViewById(rootView, id);
      if (verticalMedian == null) {
        break missingId;
      }
      return new PreviewPlayerBinding(rootView, player, allButtons, exitButton, settingsButton, exportButton, enlargeButton, undoButton, redoButton, playButton, playheadLabel, durationLabel, historyComponent, selectionContainerComponent, previewMessageComponent, previewMaskComponent, horizontalMedian, verticalMedian);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; this
    // line is reached only after some lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
