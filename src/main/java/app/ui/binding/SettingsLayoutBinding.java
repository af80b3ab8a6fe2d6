/*
 * Wraps a settings layout's root RelativeLayout as a LayoutBinding; only the first constructor
 * argument is kept.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import viewbinding.LayoutBinding;

public final class SettingsLayoutBinding implements LayoutBinding {

    public final RelativeLayout rootView;

    public SettingsLayoutBinding(
            RelativeLayout rootView,
            RelativeLayout rootLayout) {
        this.rootView = rootView;
    }
}
