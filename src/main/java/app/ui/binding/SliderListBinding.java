/*
 * Binds a layout holding a RecyclerView under the list id and a SliderComponent under the slider
 * id, and keeps the root as a plain View. bind finds the list first and then the slider. It throws
 * a NullPointerException naming whichever id was missing first.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dormevan.splice.common.ui.editortoolbar.ui.slider.SliderComponent;

import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

import viewbinding.ViewBinding;

public final class SliderListBinding implements ViewBinding {
  public final View root;

  public final RecyclerView list;

  public final SliderComponent slider;

  public SliderListBinding(View rootView, RecyclerView list,
      SliderComponent slider) {
    this.root = rootView;
    this.list = list;
    this.slider = slider;
  }

  /**
   * Looks up the list and the slider under rootView. Throws NullPointerException naming the first
   * missing id.
   */
  public static SliderListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.slider;
      // The result type is inferred from SliderComponent, so if a view of another class carries
      // this id, this assignment throws ClassCastException.
      SliderComponent slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }
      return new SliderListBinding(rootView, list, slider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
