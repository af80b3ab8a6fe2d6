/*
 * Runnable that, when run, stops the service held by the given uploader.
 */
package app.util2;

public final class StopTask implements Runnable {
    public final Uploader owner;

    public StopTask(Uploader uploader, boolean z) {
        this.owner = uploader;
    }

    @Override
    public final void run() {
        this.owner.service.stop();
    }
}
