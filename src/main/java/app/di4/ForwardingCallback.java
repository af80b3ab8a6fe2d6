package app.di4;

import appevents.AppEventListener;

/**
 * Callback that forwards calls to an {@link AppEventListener}
 */
public final class ForwardingCallback extends AppEventCallback {

    public final AppEventListener listener;

    /**
     * Callback that forwards calls to an {@link AppEventListener}
     * @param listener a listener
     */
    public ForwardingCallback(AppEventListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAppEvent(String name, String info) {
        // Both arguments pass through unchanged. A null listener throws NullPointerException on
        // the first event.
        listener.onAppEvent(name, info);
    }
}
