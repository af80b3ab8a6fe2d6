package app.ui.binding;

import android.widget.LinearLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.splice.video.editor.R;

import viewbinding.LayoutBinding;

/**
 * Wraps a single LinearLayout that serves as the root view.
 */
public final class LinearRootBinding implements LayoutBinding {
    public final LinearLayout root;

    public LinearRootBinding(LinearLayout root) {
        this.root = root;
    }

    /** Inflates R.layout.transition_divider_item; attaches it to parent only when attachToParent is set. */
    public static LinearRootBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.transition_divider_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws ClassCastException if the root is not a LinearLayout. */
    public static LinearRootBinding bind(View rootView) {
        return new LinearRootBinding((LinearLayout) rootView);
    }
}
