/*
 * Tries to stop the measurement service for one start request and, only when that succeeds, logs
 * completion and finishes the wakeful intent.
 */
package app.util2;

import android.content.Intent;

public final class ServiceStopTask
implements Runnable {
    public final EventLogger logger;
    public final int startId;
    public final Intent intent;
    public final MeasurementServiceHelper service;

    public ServiceStopTask(MeasurementServiceHelper service, int startId, EventLogger logger, Intent intent) {
        this.service = service;
        this.startId = startId;
        this.logger = logger;
        this.intent = intent;
    }

    @Override
    public final void run() {
        MeasurementServiceHelper service = this.service;
        int startId = this.startId;
        EventLogger logger = this.logger;
        Intent intent = this.intent;
        // When stopSelfResult reports false nothing else happens: neither log line is written and
        // this task's wakeful intent is not completed.
        if (((ServiceCallbacks) service.callbacks).stopSelfResult(startId)) {
            logger.verbose.log("Local AppMeasurementService processed last upload request. StartId", startId);
            service.getLogger().verbose.log("Completed wakeful intent.");
            ((ServiceCallbacks) service.callbacks).completeWakefulIntent(intent);
        }
    }
}
