package app.lifecycle;

/**
 * A callback interface for listening to lifecycle events.
 *
 * @see LifecycleRegistry
 */
public interface LifecycleCallback {

    /**
     * LifecycleManager.register immediately calls exactly one of these to replay state.
     */
    void onResume();

    void onPause();

    void onDestroy();
}
