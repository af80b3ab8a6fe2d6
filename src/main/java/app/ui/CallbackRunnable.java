package app.ui;

import functions.Action;

/**
 * Runs the wrapped action. When it is null, run() does nothing.
 */
public final class CallbackRunnable implements Runnable {
    public final Action callback;

    public CallbackRunnable(Action action) {
        this.callback = action;
    }

    @Override
    public final void run() {
        Action action = this.callback;
        if (action != null) {
            action.invoke();
        }
    }
}
