/*
 * Wraps an optional callback so it can be posted as a Runnable; running it with a null callback
 * does nothing.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class CallbackRunnable implements Runnable {
    public final Function0 callback;

    public CallbackRunnable(Function0 action) {
        this.callback = action;
    }

    @Override
    public final void run() {
        Function0 action = this.callback;
        if (action != null) {
            action.invoke();
        }
    }
}
