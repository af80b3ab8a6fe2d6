package app.ui;

import android.view.View;

import checks.NullChecks;
import functions.Action;

public final class AnimateInvisibleRunnable implements Runnable {
    public final Action callback;
    public final View view;

    public AnimateInvisibleRunnable(View view, Action action) {
        this.view = view;
        this.callback = action;
    }

    @Override
    public final void run() {
        View view = this.view;
        Action action = this.callback;
        NullChecks.checkParameterNotNull(view, "$this_animateInvisible");
        // The view is set invisible before the optional action runs. A null action is skipped.
        ViewExtensions.setInvisible(view);
        if (action != null) {
            action.invoke();
        }
    }
}
