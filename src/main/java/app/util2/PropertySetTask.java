/*
 * Pushes a value into the runtime's session state, through its update method when no name is given
 * or otherwise by replacing the current value under the state's lock.
 */
package app.util2;

public final class PropertySetTask
implements Runnable {
    public final String name;
    public final String value;
    public final MeasurementService owner;

    public PropertySetTask(MeasurementService measurementService, String name, String value, String extraValue, long time) {
        this.owner = measurementService;
        this.name = name;
        this.value = value;
    }

    @Override
    public final void run() {
        if (this.name == null) {
            this.owner.manager.runtime.getSessionState().update(this.value, null);
            return;
        }
        SessionState state = this.owner.manager.runtime.getSessionState();
        String newValue = this.value;
        // checkInitialized runs before the lock is taken, and the assignment inside happens
        // whether or not the value changed.
        state.checkInitialized();
        synchronized (state) {
            String current = state.currentValue;
            if (current != null) {
                current.equals(newValue);
            }
            state.currentValue = newValue;
            return;
        }
    }
}
