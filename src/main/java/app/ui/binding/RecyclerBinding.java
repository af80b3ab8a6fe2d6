package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.LayoutBinding;

/**
 * Pairs a root view with the RecyclerView it contains.
 */
public final class RecyclerBinding implements LayoutBinding {
    public final View root;

    public final RecyclerView recyclerView;

    public RecyclerBinding(View root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
}
