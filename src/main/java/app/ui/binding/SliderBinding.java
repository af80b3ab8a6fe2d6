/*
 * Holds a root view with a RecyclerView and a SliderComponent, built by bind. bind looks up both
 * children in a labeled block and sends a miss of either to one shared throw.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dormevan.splice.common.ui.editortoolbar.ui.slider.SliderComponent;

import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

import viewbinding.LayoutBinding;

public final class SliderBinding implements LayoutBinding {
    public final View root;

    public final RecyclerView recyclerView;
    public final SliderComponent slider;

    public SliderBinding(View root, RecyclerView recyclerView, SliderComponent slider) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.slider = slider;
    }

    /**
     * Looks up the list and the slider under rootView (R.layout.component_adjustment). Throws
     * NullPointerException naming the first missing id.
     */
    public static SliderBinding bind(View rootView) {
        int id;
        // id holds the current lookup's id, so a break leaves it naming the missing view.
        // recycler_view is checked first, so a root missing both reports recycler_view.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.slider;
            SliderComponent slider = ViewBindings.findChildViewById(rootView, id);
            if (slider == null) {
                break missingId;
            }
            return new SliderBinding(rootView, recyclerView, slider);
        }
        // Only reached by a break; the saved id becomes a resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
