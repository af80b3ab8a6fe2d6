/*
 * Gives typed access to the volume toolbar after the component_volume layout has been merged into
 * a parent: the component's LinearLayout, the mute and fade buttons with their labels, the volume
 * slider, a slider foreground view, and a nested binding for the audio fade component. inflate
 * attaches the layout to the parent and passes that parent to bind. bind finds each view in order
 * and, as its last step, binds the fade component's own views starting from the view found for it.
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

import com.splice.video.editor.R;

import com.dormevan.splice.common.ui.editortoolbar.ui.slider.SliderComponent;

/**
 * Binds the views merged into a parent by R.layout.component_volume.
 */
public final class VolumeBinding implements ViewBinding {
  private final View rootView;

  public final LinearLayout volumeComponent;

  public final ImageView muteButton;

  public final TextView muteText;

  public final ImageView fadeButton;

  public final TextView fadeText;

  public final SliderComponent volumeSliderComponent;

  public final View volumeSliderForeground;

  /**
   * This field holds a binding rather than a view, and the audio fade component's views are
   * reached through it.
   */
  public final AudioFadeComponentBinding audioFadeComponent;

  private VolumeBinding(View rootView, LinearLayout volumeComponent, ImageView muteButton, TextView muteText, ImageView fadeButton, TextView fadeText, SliderComponent volumeSliderComponent, View volumeSliderForeground, AudioFadeComponentBinding audioFadeComponent) {
    this.rootView = rootView;
    this.volumeComponent = volumeComponent;
    this.muteButton = muteButton;
    this.muteText = muteText;
    this.fadeButton = fadeButton;
    this.fadeText = fadeText;
    this.volumeSliderComponent = volumeSliderComponent;
    this.volumeSliderForeground = volumeSliderForeground;
    this.audioFadeComponent = audioFadeComponent;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views are added straight to parent, which must not be null. */
  public static VolumeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Required because a merge layout's views have to be added to an existing parent; a null
    // parent fails here before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_volume, parent);
    return bind(parent);
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static VolumeBinding bind(View rootView) {
    int id;
    // A failed lookup exits with id set to that view's id. For example, a layout that lacks
    // fade_text but has every other view produces a message naming fade_text, and the slider,
    // foreground and fade lookups never run.
    missingId: {
      id = R.id.volume_component;
      LinearLayout volumeComponent = ViewBindings.findChildViewById(rootView, id);
      if (volumeComponent == null) {
        break missingId;
      }

      id = R.id.mute_button;
      ImageView muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.mute_text;
      TextView muteText = ViewBindings.findChildViewById(rootView, id);
      if (muteText == null) {
        break missingId;
      }

      id = R.id.fade_button;
      ImageView fadeButton = ViewBindings.findChildViewById(rootView, id);
      if (fadeButton == null) {
        break missingId;
      }

      id = R.id.fade_text;
      TextView fadeText = ViewBindings.findChildViewById(rootView, id);
      if (fadeText == null) {
        break missingId;
      }

      id = R.id.volume_slider_component;
      SliderComponent volumeSliderComponent = ViewBindings.findChildViewById(rootView, id);
      if (volumeSliderComponent == null) {
        break missingId;
      }

      id = R.id.volume_slider_foreground;
      View volumeSliderForeground = ViewBindings.findChildViewById(rootView, id);
      if (volumeSliderForeground == null) {
        break missingId;
      }

      id = R.id.audio_fade_component;
      // Looked up as a plain View because its children are bound separately below, so no type is
      // checked for the fade component itself.
      View audioFadeComponentView = ViewBindings.findChildViewById(rootView, id);
      if (audioFadeComponentView == null) {
        break missingId;
      }
      // This runs only after all eight lookups succeed, and it receives the found fade view rather
      // than rootView, so the nested lookups start from the fade component.
      AudioFadeComponentBinding audioFadeComponent = AudioFadeComponentBinding.bind(audioFadeComponentView);
      return new VolumeBinding(rootView, volumeComponent, muteButton, muteText, fadeButton, fadeText, volumeSliderComponent, volumeSliderForeground, audioFadeComponent);
    }
    // Only a break reaches this line, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
