/*
 * Holds a root view and one anchor view found under it by bind.
 */
package app.ui.binding;

import android.view.View;

import com.splice.video.editor.R;

import viewbinding.LayoutBinding;

public final class PairViewBinding implements LayoutBinding {
    public final View root;

    public final View anchor;
    public PairViewBinding(View root, View anchor) {
        this.root = root;
        this.anchor = anchor;
    }

    /**
     * Binds the views merged into rootView by R.layout.component_preview_selection.
     */
    public static PairViewBinding bind(View rootView) {
        // findViewById also matches rootView itself. There is no null check, so a layout without
        // the anchor id yields a binding whose anchor is null.
        return new PairViewBinding(rootView, rootView.findViewById(R.id.anchor));
    }
}
