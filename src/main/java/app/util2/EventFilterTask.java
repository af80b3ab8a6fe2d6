/*
 * Runs one event through the service's processor. A "_cmp" event with a non-empty bundle whose
 * "_cis" parameter is "referrer broadcast" or "referrer API" is first renamed to "_cmpx", keeping
 * its params, origin and timestamp.
 */
package app.util2;

import java.util.Objects;

public final class EventFilterTask implements Runnable {
    public final MeasurementService service;
    public final Event event;
    public final AppMetadataParcel request;

    public EventFilterTask(MeasurementService measurementService, Event event, AppMetadataParcel appMetadataParcel) {
        this.service = measurementService;
        this.event = event;
        this.request = appMetadataParcel;
    }

    @Override
    public final void run() {
        Event event;
        MeasurementService measurementService = this.service;
        Event event2 = this.event;
        Objects.requireNonNull(measurementService);
        // Events with another name, no params or an empty bundle pass through unchanged.
        if (!"_cmp".equals(event2.name) || event2.params == null || event2.params.bundle.size() == 0) {
            event = event2;
        } else {
            String string = event2.params.bundle.getString("_cis");
            if ("referrer broadcast".equals(string) || "referrer API".equals(string)) {
                measurementService.processor.logger().debug.log("Event has been filtered ", event2.toString());
                event = new Event("_cmpx", event2.params, event2.origin, event2.timestamp);
            } else {
                event = event2;
            }
        }
        // The processor is prepared before each event is handed to it with the request metadata.
        this.service.processor.prepare();
        this.service.processor.processEvent(event, this.request);
    }
}
