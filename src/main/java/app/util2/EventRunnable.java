/*
 * Deferred call that captures an event's name, value, extra info and timestamp. When run, it
 * passes them unchanged to the uploader's handleEvent on whichever thread executes it.
 */
package app.util2;

public final class EventRunnable implements Runnable {

    public final String name;
    public final String value;
    public final Object info;
    public final long timestamp;
    public final BatchUploader listener;

    public EventRunnable(final BatchUploader listener, final String name, final String value, final Object info, final long timestamp) {
        super();
        this.listener = listener;
        this.name = name;
        this.value = value;
        this.info = info;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        this.listener.handleEvent(this.name, this.value, this.info, this.timestamp);
    }
}
