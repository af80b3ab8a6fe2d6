package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dormevan.splice.common.ui.editortoolbar.ui.slider.SliderComponent;

import viewbinding.ViewBinding;

/**
 * Holds a RecyclerView list and a SliderComponent under a generic View root, stored as passed.
 */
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

}
