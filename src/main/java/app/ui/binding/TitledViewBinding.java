/*
 * Holds a header, a TextView title and a footer. The header and footer are passed as Views but
 * stored as Object, so callers must cast them to use view methods.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import viewbinding.LayoutBinding;

public final class TitledViewBinding implements LayoutBinding {
    public final Object header;

    public final TextView title;
    public final Object footer;
    public TitledViewBinding(View header, TextView title, View footer) {
        this.header = header;
        this.title = title;
        this.footer = footer;
    }
}
