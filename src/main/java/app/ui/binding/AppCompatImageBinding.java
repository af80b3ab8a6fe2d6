/*
 * Plain holder that pairs a root view with an AppCompatImageView. Both are set once in the
 * constructor and exposed as final public fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import viewbinding.LayoutBinding;

public final class AppCompatImageBinding implements LayoutBinding {
    public final View root;

    public final AppCompatImageView icon;
    public AppCompatImageBinding(View root, AppCompatImageView icon) {
        this.root = root;
        this.icon = icon;
    }
}
