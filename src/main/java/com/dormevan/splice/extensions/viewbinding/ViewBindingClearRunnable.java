/*
 * Runnable that clears the binding cached on the ViewBindingProperty given at construction.
 * Posting it delays the clear until the runnable runs.
 */
package com.dormevan.splice.extensions.viewbinding;

import internal.NullChecks;

public final class ViewBindingClearRunnable implements Runnable {
    public final ViewBindingProperty property;

    public ViewBindingClearRunnable(ViewBindingProperty property) {
        this.property = property;
    }

    @Override
    public final void run() {
        ViewBindingProperty property = this.property;

        // Fails fast on a null property before the field is written.
        NullChecks.checkNotNullParameter(property, "this$0");

        property.binding = null;
    }
}
