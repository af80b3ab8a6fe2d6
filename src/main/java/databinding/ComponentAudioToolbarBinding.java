/*
 * Gives typed access to the audio toolbar's eleven views inside a parent container. inflate adds
 * the layout's views directly to the parent and then calls bind on that same parent, so both ways
 * in end in the same id lookups. bind alone serves a parent whose views were added by other code.
 * Lookups run in a fixed order and stop at the first absent id, which is reported by resource name
 * instead of producing a partly filled binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.splice.video.editor.R;

import com.dormevan.splice.common.ui.editortoolbar.ui.slider.SliderComponent;
import com.dormevan.splice.common.ui.editortoolbar.ui.volume.VolumeComponent;

/**
 * Binds the views merged into a parent by R.layout.component_audio_toolbar.
 */
public final class ComponentAudioToolbarBinding implements ViewBinding {
  /**
   * For a binding created by inflate this is the parent passed in, since the merged layout has no
   * root view of its own.
   */
  private final View rootView;

  public final HorizontalScrollView audioItems;

  public final LinearLayout closeToolbarItem;

  public final MaterialButton volumeToolbarItem;

  public final MaterialButton reverseToolbarItem;

  public final MaterialButton speedToolbarItem;

  public final MaterialButton splitToolbarItem;

  public final MaterialButton replaceToolbarItem;

  public final MaterialButton duplicateToolbarItem;

  public final MaterialButton deleteToolbarItem;

  /**
   * volumeComponent and speedSliderComponent are the custom component types here; a view of any
   * other class under either id makes bind throw ClassCastException on assignment.
   */
  public final VolumeComponent volumeComponent;

  public final SliderComponent speedSliderComponent;

  private ComponentAudioToolbarBinding(View rootView, HorizontalScrollView audioItems, LinearLayout closeToolbarItem, MaterialButton volumeToolbarItem, MaterialButton reverseToolbarItem, MaterialButton speedToolbarItem, MaterialButton splitToolbarItem, MaterialButton replaceToolbarItem, MaterialButton duplicateToolbarItem, MaterialButton deleteToolbarItem, VolumeComponent volumeComponent, SliderComponent speedSliderComponent) {
    this.rootView = rootView;
    this.audioItems = audioItems;
    this.closeToolbarItem = closeToolbarItem;
    this.volumeToolbarItem = volumeToolbarItem;
    this.reverseToolbarItem = reverseToolbarItem;
    this.speedToolbarItem = speedToolbarItem;
    this.splitToolbarItem = splitToolbarItem;
    this.replaceToolbarItem = replaceToolbarItem;
    this.duplicateToolbarItem = duplicateToolbarItem;
    this.deleteToolbarItem = deleteToolbarItem;
    this.volumeComponent = volumeComponent;
    this.speedSliderComponent = speedSliderComponent;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views are added straight to parent, which must not be null. */
  public static ComponentAudioToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Checked up front because a merge layout cannot be inflated without a parent to attach to;
    // failing here gives a message that names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the two-argument inflate attaches the views to it, so they become
    // children of parent and the returned view is not needed.
    inflater.inflate(R.layout.component_audio_toolbar, parent);
    // bind searches all of parent, so if parent holds several views with one of these ids, the
    // match the search reaches first is the one bound.
    return bind(parent);
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static ComponentAudioToolbarBinding bind(View rootView) {
    int id;
    // Success returns from inside this block; any break lands on the error code after it.
    missingId: {
      id = R.id.audio_items;
      HorizontalScrollView audioItems = ViewBindings.findChildViewById(rootView, id);
      if (audioItems == null) {
        break missingId;
      }

      // close_toolbar_item, split_toolbar_item, duplicate_toolbar_item and delete_toolbar_item are
      // also looked up by the caption toolbar binding, so a parent containing both toolbars yields
      // whichever match the search reaches first.
      id = R.id.close_toolbar_item;
      LinearLayout closeToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (closeToolbarItem == null) {
        break missingId;
      }

      id = R.id.volume_toolbar_item;
      MaterialButton volumeToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (volumeToolbarItem == null) {
        break missingId;
      }

      id = R.id.reverse_toolbar_item;
      MaterialButton reverseToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (reverseToolbarItem == null) {
        break missingId;
      }

      id = R.id.speed_toolbar_item;
      MaterialButton speedToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (speedToolbarItem == null) {
        break missingId;
      }

      id = R.id.split_toolbar_item;
      MaterialButton splitToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (splitToolbarItem == null) {
        break missingId;
      }

      id = R.id.replace_toolbar_item;
      MaterialButton replaceToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (replaceToolbarItem == null) {
        break missingId;
      }

      id = R.id.duplicate_toolbar_item;
      MaterialButton duplicateToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (duplicateToolbarItem == null) {
        break missingId;
      }

      id = R.id.delete_toolbar_item;
      MaterialButton deleteToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteToolbarItem == null) {
        break missingId;
      }

      // Unlike the buttons above, this and the next lookup expect custom component classes rather
      // than MaterialButton.
      id = R.id.volume_component;
      VolumeComponent volumeComponent = ViewBindings.findChildViewById(rootView, id);
      if (volumeComponent == null) {
        break missingId;
      }

      id = R.id.speed_slider_component;
      SliderComponent speedSliderComponent = ViewBindings.findChildViewById(rootView, id);
      if (speedSliderComponent == null) {
        break missingId;
      }
      // Reached only when every lookup succeeded, so no field of the new binding is null.
      return new ComponentAudioToolbarBinding(rootView, audioItems, closeToolbarItem, volumeToolbarItem, reverseToolbarItem, speedToolbarItem, splitToolbarItem, replaceToolbarItem, duplicateToolbarItem, deleteToolbarItem, volumeComponent, speedSliderComponent);
    }
    // id still holds the value set just before the failed lookup. For example, with the reverse
    // button and the replace button both missing, the message names reverse_toolbar_item, because
    // that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
