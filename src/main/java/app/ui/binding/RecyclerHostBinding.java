/*
 * Holds a root view and a RecyclerView found among its children by bind. bind fails with
 * NullPointerException when the list is absent, so a returned binding always has a non-null
 * recyclerView.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.splice.video.editor.R;

import viewbinding.LayoutBinding;

public final class RecyclerHostBinding implements LayoutBinding {
    public final View root;

    public final RecyclerView recyclerView;

    public RecyclerHostBinding(View root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    /**
     * Looks up the list under rootView (R.layout.history_component). Throws NullPointerException
     * naming the id when it is missing.
     */
    public static RecyclerHostBinding bind(View rootView) {
        int id = R.id.recycler_view;
        // ViewBindings.findChildViewById searches the children of rootView, not rootView itself.
        // If nothing matches, it returns null.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            // The int id is resolved to its full resource name so the message shows which view was
            // missing.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new RecyclerHostBinding(rootView, recyclerView);
    }
}
