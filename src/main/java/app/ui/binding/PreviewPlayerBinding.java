package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

/**
 * Binds R.layout.component_preview_player.
 */
public final class PreviewPlayerBinding implements ViewBinding {
  private final View rootView;

  public final FrameLayout previewPlayer;

  private PreviewPlayerBinding(View rootView, FrameLayout previewPlayer) {
    this.rootView = rootView;
    this.previewPlayer = previewPlayer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static PreviewPlayerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.preview_player;
      FrameLayout previewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (previewPlayer == null) {
        break missingId;
      }
      return new PreviewPlayerBinding(rootView, previewPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
