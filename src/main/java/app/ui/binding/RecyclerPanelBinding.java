/*
 * Holds a root view and the transition list RecyclerView under it. inflate adds the list layout
 * into an existing parent and then runs bind on that parent, so the parent becomes the binding's
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

import viewbinding.LayoutBinding;

public final class RecyclerPanelBinding implements LayoutBinding {
    public final View root;

    public final RecyclerView recyclerView;

    public RecyclerPanelBinding(View root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    /**
     * Inflates R.layout.component_transition_list into parent, which becomes the root.
     */
    public static RecyclerPanelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent is required because the inflated views are merged into it; a null parent fails
        // right away with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent because parent is
        // non-null.
        inflater.inflate(R.layout.component_transition_list, parent);
        // Binding parent rather than the inflated view is what lets the lookup find
        // transition_recycler among parent's children.
        return bind(parent);
    }

    /**
     * Throws NullPointerException naming the id when the list is missing.
     */
    public static RecyclerPanelBinding bind(View rootView) {
        int id = R.id.transition_recycler;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new RecyclerPanelBinding(rootView, recyclerView);
    }
}
