package app.lifecycle;

/**
 * A callback interface for listening to lifecycle events.
 * 可追加到 {@link LifecycleManager#register(LifecycleCallback)}
 */

public interface ManagedLifecycleCallback extends LifecycleCallback {

    /**
     * Empty marker interface that declares no methods.
     */
    interface LifecycleCallbackTag {}
}
