/*
 * Runnable that has its owner prepare one event batch and then dispatches it with the stored
 * priority, timestamp and force flag.
 */
package app.util2;

public final class BatchDispatchTask implements Runnable {
    public final BatchUploader owner;
    public final EventBatch batch;
    public final int priority;
    public final long timestamp;
    public final boolean force;

    public BatchDispatchTask(BatchUploader batchUploader, EventBatch eventBatch, int priority, long timestamp, boolean force) {
        this.owner = batchUploader;
        this.batch = eventBatch;
        this.priority = priority;
        this.timestamp = timestamp;
        this.force = force;
    }

    @Override
    public final void run() {
        // Preparation must finish before dispatch, and both run on the same thread.
        this.owner.prepareBatch(this.batch);
        BatchUploader.dispatch(this.owner, this.batch, this.priority, this.timestamp, false, this.force);
    }
}
