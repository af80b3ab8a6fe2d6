package app.lifecycle;

/**
 * A ManagedLifecycleCallback that ignores all events.
 */
public class NoOpLifecycleListener implements ManagedLifecycleCallback {

    /**
     * Registering it with a LifecycleManager triggers only empty callbacks.
     */
    @Override
    public void onResume() {
        // no op
    }

    @Override
    public void onPause() {
        // no op
    }

    @Override
    public void onDestroy() {
        // no op
    }
}
