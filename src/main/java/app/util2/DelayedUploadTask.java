/*
 * Delayed task that, when it fires, checks the uploader is initialized, logs a verbose message and
 * starts an upload on the uploader's service.
 */
package app.util2;

public final class DelayedUploadTask extends DelayedTask {

    @Override
    public final void execute() {
        this.uploader.checkInitialized();
        this.uploader.app.logger().verbose.logMessage("Starting upload from DelayedRunnable");
        this.uploader.service.upload();
    }

    public final Uploader uploader;

    public DelayedUploadTask(final Uploader uploader, final TaskHost host) {
        super(host);
        this.uploader = uploader;
    }
}
