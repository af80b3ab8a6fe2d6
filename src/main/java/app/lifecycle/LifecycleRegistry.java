package app.lifecycle;

/**
 * An interface for registering lifecycle callbacks.
 *
 */
public interface LifecycleRegistry {

    /**
     * 注册监听器
     * Adds the given listener to the set of listeners managed by the lifecycle.
     */
    void register(LifecycleCallback listener);

    /**
     * Removes the given listener from set of listeners managed by the lifecycle.
     */
    void unregister(LifecycleCallback listener);
}
