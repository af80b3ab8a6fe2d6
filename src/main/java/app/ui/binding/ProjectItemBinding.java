/*
 * Wraps one project row, whose root is a LinearLayout, and exposes a preview image, a title, a
 * creation-date text and a menu button image. inflate builds the row from its layout and passes it
 * to bind, which checks the four child ids in order and throws for the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

/**
 * Binds R.layout.project_item.
 */
public final class ProjectItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView previewImage;

  public final TextView title;

  public final TextView creationDate;

  public final ImageView menuButton;

  private ProjectItemBinding(LinearLayout rootView, ImageView previewImage, TextView title, TextView creationDate, ImageView menuButton) {
    this.rootView = rootView;
    this.previewImage = previewImage;
    this.title = title;
    this.creationDate = creationDate;
    this.menuButton = menuButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is false, so the parent only supplies layout params; the view is added afterwards
   * only when attachToParent is true, which then needs a non-null parent. The binding returned
   * wraps the inflated row, not the parent.
   */
  public static ProjectItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.project_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static ProjectItemBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups search below the root only; the root itself is not one of the four views.
      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.creation_date;
      TextView creationDate = ViewBindings.findChildViewById(rootView, id);
      if (creationDate == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }
      // The root cast comes after all four lookups, so a missing child is reported before a root
      // of the wrong type.
      return new ProjectItemBinding((LinearLayout) rootView, previewImage, title, creationDate, menuButton);
    }
    // id still holds the failed lookup, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
