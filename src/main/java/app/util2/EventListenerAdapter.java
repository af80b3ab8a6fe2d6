/*
 * Forwards each measurement event unchanged to a remote listener held alongside the dynamite
 * service.
 */
package app.util2;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import zj.RemoteEventListener;

public final class EventListenerAdapter implements MeasurementEventListener {
    public EventListenerAdapter(AppMeasurementDynamiteService appMeasurementDynamiteService, RemoteEventListener listener) {
        this.service = appMeasurementDynamiteService;
        this.listener = listener;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle bundle, long timestamp) {
        block3: {
            try {
                this.listener.onEvent(origin, name, bundle, timestamp);
            }
            catch (RemoteException remoteException) {
                // A RemoteException from the remote side is not rethrown: it is logged as a
                // warning when the service has a runtime and dropped silently when that runtime is
                // null, so a failing listener never breaks event dispatch.
                MeasurementRuntime runtime = this.service.l;
                if (runtime == null) break block3;
                runtime.getLogger().warning.log("Event listener threw exception", remoteException);
            }
        }
    }

    public final RemoteEventListener listener;
    public final AppMeasurementDynamiteService service;
}
