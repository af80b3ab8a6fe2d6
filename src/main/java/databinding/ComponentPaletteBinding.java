package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

/**
 * Binds the views merged into a parent by R.layout.component_palette.
 */
public final class ComponentPaletteBinding implements ViewBinding {
  private final View rootView;

  public final RecyclerView paletteItems;

  private ComponentPaletteBinding(View rootView, RecyclerView paletteItems) {
    this.rootView = rootView;
    this.paletteItems = paletteItems;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views are added straight to parent, which must not be null. */
  public static ComponentPaletteBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_palette, parent);
    return bind(parent);
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static ComponentPaletteBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.palette_items;
      RecyclerView paletteItems = ViewBindings.findChildViewById(rootView, id);
      if (paletteItems == null) {
        break missingId;
      }
      return new ComponentPaletteBinding(rootView, paletteItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
