/*
 * Plain holder for a root view, a TextView label and a FrameLayout. All three are assigned once in
 * the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import viewbinding.LayoutBinding;

public final class TextFrameBinding implements LayoutBinding {
    public final View root;

    public final TextView label;
    public final FrameLayout frame;
    public TextFrameBinding(View root, TextView label, FrameLayout frame) {
        this.root = root;
        this.label = label;
        this.frame = frame;
    }
}
