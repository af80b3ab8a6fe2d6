package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dormevan.splice.common.ui.editortoolbar.ui.slider.SliderComponent;

import viewbinding.LayoutBinding;

/**
 * Holds the root, a RecyclerView and the slider component shown alongside it.
 */
public final class SliderBinding implements LayoutBinding {
    public final View root;

    public final RecyclerView recyclerView;
    public final SliderComponent slider;

    public SliderBinding(View root, RecyclerView recyclerView, SliderComponent slider) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.slider = slider;
    }
}
