package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

/**
 * Binds the views merged into a parent by R.layout.component_slider_item.
 */
public final class ComponentSliderItemBinding implements ViewBinding {
  private final View rootView;

  public final TextView currentItem;

  public final RecyclerView sliderItems;

  private ComponentSliderItemBinding(View rootView, TextView currentItem, RecyclerView sliderItems) {
    this.rootView = rootView;
    this.currentItem = currentItem;
    this.sliderItems = sliderItems;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views are added straight to parent, which must not be null. */
  public static ComponentSliderItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_slider_item, parent);
    return bind(parent);
  }

  /**
   * Looks up each view under rootView. Throws NullPointerException naming the first missing id,
   * or ClassCastException if a view is not of its field's type.
   */
  public static ComponentSliderItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.current_item;
      TextView currentItem = ViewBindings.findChildViewById(rootView, id);
      if (currentItem == null) {
        break missingId;
      }

      id = R.id.slider_items;
      RecyclerView sliderItems = ViewBindings.findChildViewById(rootView, id);
      if (sliderItems == null) {
        break missingId;
      }
      return new ComponentSliderItemBinding(rootView, currentItem, sliderItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
