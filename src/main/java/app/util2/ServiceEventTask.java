/*
 * Runnable that prepares the service's processor and then passes it the stored app metadata, in
 * that order, on whichever thread runs it.
 */
package app.util2;

public final class ServiceEventTask implements Runnable {
    public final MeasurementService service;
    public final AppMetadataParcel event;

    public ServiceEventTask(MeasurementService measurementService, AppMetadataParcel appMetadataParcel) {
        this.service = measurementService;
        this.event = appMetadataParcel;
    }

    @Override
    public final void run() {
        this.service.processor.prepare();
        this.service.processor.process(this.event);
    }
}
