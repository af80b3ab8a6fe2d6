package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

/**
 * Binds R.layout.song_contextual_player_item.
 */
public final class ContextualPlayerBinding implements ViewBinding {
  private final View rootView;

  public final ImageView micIcon;

  private ContextualPlayerBinding(View rootView, ImageView micIcon) {
    this.rootView = rootView;
    this.micIcon = micIcon;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static ContextualPlayerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.mic_icon;
      ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }
      return new ContextualPlayerBinding(rootView, micIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
