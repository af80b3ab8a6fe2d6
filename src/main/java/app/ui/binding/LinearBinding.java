/*
 * Binding for a layout whose only needed view is its LinearLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import viewbinding.LayoutBinding;

public final class LinearBinding implements LayoutBinding {
    public final LinearLayout root;

    public LinearBinding(LinearLayout root) {
        this.root = root;
    }

    /**
     * No child lookups are made; the cast throws ClassCastException when rootView is not a
     * LinearLayout.
     */
    public static LinearBinding bind(View rootView) {
        return new LinearBinding((LinearLayout) rootView);
    }
}
