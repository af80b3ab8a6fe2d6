/*
 * When run, makes the stored view invisible before calling the optional callback, so the callback
 * always observes the hidden view; a null callback is simply skipped.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AnimateInvisibleRunnable implements Runnable {
    public final Function0 callback;
    public final View view;

    public AnimateInvisibleRunnable(View view, Function0 action) {
        this.view = view;
        this.callback = action;
    }

    @Override
    public final void run() {
        View view = this.view;
        Function0 action = this.callback;
        Intrinsics.checkNotNullParameter(view, "$this_animateInvisible");
        ViewExtensionsKt.invisible(view);
        if (action != null) {
            action.invoke();
        }
    }
}
