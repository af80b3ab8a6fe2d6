/*
 * Holds a root view and the tracks list RecyclerView found under it by bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.splice.video.editor.R;

import viewbinding.LayoutBinding;

public final class RecyclerBinding implements LayoutBinding {
    public final View root;

    public final RecyclerView tracksListRecyclerView;

    public RecyclerBinding(View root, RecyclerView recyclerView) {
        this.root = root;
        this.tracksListRecyclerView = recyclerView;
    }

    /** Finds the tracks list under rootView; throws NullPointerException when it is missing. */
    public static RecyclerBinding bind(View rootView) {
        // findViewById also checks rootView itself, not just its children. The error message names
        // the id with a fixed string instead of resolving it through resources.
        RecyclerView recyclerView = rootView.findViewById(R.id.tracks_list_recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: tracks_list_recycler_view");
        }
        return new RecyclerBinding(rootView, recyclerView);
    }
}
