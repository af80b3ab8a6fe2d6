package app.ui.binding;

import android.widget.RelativeLayout;

/**
 * Wraps a RelativeLayout root; no child views are bound.
 */
public final class SettingsLayoutBinding implements y1.a_2 {

    public final RelativeLayout rootView;

    public SettingsLayoutBinding(
            RelativeLayout rootView,
            RelativeLayout rootLayout) {
        this.rootView = rootView;
    }
}
