/*
 * Holds a single FragmentContainerView passed to the constructor. The root layout and the second
 * container argument are not stored, so this binding exposes no root field.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import viewbinding.LayoutBinding;

public final class FragmentContainerBinding implements LayoutBinding {

    public final FragmentContainerView fragmentContainer;

    public FragmentContainerBinding(
            ConstraintLayout root, FragmentContainerView fragmentContainer,
            FragmentContainerView container) {
        this.fragmentContainer = fragmentContainer;
    }
}
