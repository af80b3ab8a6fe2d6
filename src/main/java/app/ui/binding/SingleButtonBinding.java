/*
 * Holds a single Button. The ConstraintLayout root passed to the constructor is not stored.
 */
package app.ui.binding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.LayoutBinding;

public final class SingleButtonBinding implements LayoutBinding {
    public final Button button;

    public SingleButtonBinding(ConstraintLayout root, Button button) {
        this.button = button;
    }
}
