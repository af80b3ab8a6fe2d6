/*
 * Holds a filter list row: a LinearLayout root with a shaped image, an intensity label and a
 * subtitle. bind finds the three children in that order, throwing at the first one missing, and
 * casts the root last.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.splice.video.editor.R;

/**
 * Binds R.layout.list_item_filter.
 */
public final class ListItemFilterBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because the row layout has its own root view, which getRoot returns.
   */
  private final LinearLayout rootView;

  public final ShapeableImageView avatar;

  public final TextView intensity;

  public final TextView subtitleText;

  private ListItemFilterBinding(LinearLayout rootView, ShapeableImageView avatar,
      TextView intensity, TextView subtitleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.intensity = intensity;
    this.subtitleText = subtitleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static ListItemFilterBinding bind(View rootView) {
    int id;
    missingId: {
      // findChildViewById matches only descendants, so none of the three ids may be placed on the
      // root view.
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.intensity;
      TextView intensity = ViewBindings.findChildViewById(rootView, id);
      if (intensity == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      // The root cast comes after all lookups, so a missing child is reported before a wrong root
      // type surfaces as ClassCastException.
      return new ListItemFilterBinding((LinearLayout) rootView, avatar, intensity, subtitleText);
    }
    // Names the id whose lookup returned null, for example subtitle_text when only the subtitle is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
