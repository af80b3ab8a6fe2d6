package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.LayoutBinding;

/**
 * The left frame comes before the right frame and both are FrameLayouts, so their order in the
 * call matters.
 */
public final class FrameContentBinding implements LayoutBinding {
    public final View root;

    public final FrameLayout leftFrame;
    public final FrameLayout rightFrame;

    public FrameContentBinding(View root, FrameLayout leftFrame, FrameLayout rightFrame,
            ConstraintLayout contentLayout) {
        this.root = root;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
    }
}
