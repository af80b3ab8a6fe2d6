package app.ui.binding;

import android.view.View;

import viewbinding.LayoutBinding;

/**
 * Holds a root view and one anchor view, both typed only as View.
 */
public final class PairViewBinding implements LayoutBinding {
    public final View root;

    public final View anchor;
    public PairViewBinding(View root, View anchor) {
        this.root = root;
        this.anchor = anchor;
    }
}
