/*
 * Resets the owner's data using the captured timestamp and a true flag, then issues a service
 * client request into a fresh AtomicReference that this task does not keep.
 */
package app.util2;

import java.util.concurrent.atomic.AtomicReference;

public final class ClearCacheTask implements Runnable {

    @Override
    public final void run() {
        this.owner.resetData(this.timestamp, true);
        final var client = this.owner.app.serviceClient();
        client.requestInto(new AtomicReference<>());
    }

    public final long timestamp;
    public final BatchUploader owner;

    public ClearCacheTask(final BatchUploader owner, final long timestamp) {
        super();
        this.owner = owner;
        this.timestamp = timestamp;
    }
}
