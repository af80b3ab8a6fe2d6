package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.LayoutBinding;

/**
 * The top frame and the bottom frame are both FrameLayouts, so the third and fourth arguments must
 * stay in that order.
 */
public final class FramePairBinding implements LayoutBinding {
    public final View root;

    public final FrameLayout topFrame;
    public final FrameLayout bottomFrame;

    public FramePairBinding(View root, ConstraintLayout contentLayout,
            FrameLayout topFrame, FrameLayout bottomFrame) {
        this.root = root;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
    }
}
