/*
 * Holds typed references to the audio fade toolbar: a close item and four AudioFadeItem options
 * under a LinearLayout root. bind looks them up under the given root in field order and returns
 * the holder only when all five are present. The first one absent ends the search, and the
 * exception names it.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

import com.dormevan.splice.common.ui.editortoolbar.ui.volume.audioFade.AudioFadeItem;

/**
 * Binds R.layout.component_audio_fade.
 */
public final class AudioFadeComponentBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The close item is a LinearLayout rather than an AudioFadeItem, so it is looked up and stored
   * with its own type.
   */
  public final LinearLayout closeFadeToolbarItem;

  public final AudioFadeItem fadeNone;

  public final AudioFadeItem fadeIn;

  public final AudioFadeItem fadeOut;

  public final AudioFadeItem fadeInOut;

  private AudioFadeComponentBinding(LinearLayout rootView, LinearLayout closeFadeToolbarItem, AudioFadeItem fadeNone, AudioFadeItem fadeIn, AudioFadeItem fadeOut, AudioFadeItem fadeInOut) {
    this.rootView = rootView;
    this.closeFadeToolbarItem = closeFadeToolbarItem;
    this.fadeNone = fadeNone;
    this.fadeIn = fadeIn;
    this.fadeOut = fadeOut;
    this.fadeInOut = fadeInOut;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static AudioFadeComponentBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so on break it names the view that was not found. For example,
    // a layout without fade_out stops with id = R.id.fade_out, and fade_in_out is never searched.
    missingId: {
      id = R.id.close_fade_toolbar_item;
      LinearLayout closeFadeToolbarItem = ViewBindings.findChildViewById(rootView, id);
      if (closeFadeToolbarItem == null) {
        break missingId;
      }

      id = R.id.fade_none;
      AudioFadeItem fadeNone = ViewBindings.findChildViewById(rootView, id);
      if (fadeNone == null) {
        break missingId;
      }

      id = R.id.fade_in;
      AudioFadeItem fadeIn = ViewBindings.findChildViewById(rootView, id);
      if (fadeIn == null) {
        break missingId;
      }

      id = R.id.fade_out;
      AudioFadeItem fadeOut = ViewBindings.findChildViewById(rootView, id);
      if (fadeOut == null) {
        break missingId;
      }

      id = R.id.fade_in_out;
      AudioFadeItem fadeInOut = ViewBindings.findChildViewById(rootView, id);
      if (fadeInOut == null) {
        break missingId;
      }
      return new AudioFadeComponentBinding((LinearLayout) rootView, closeFadeToolbarItem, fadeNone, fadeIn, fadeOut, fadeInOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
