/*
 * Binder proxy for the correlation ID provider interface, tagged with that interface's descriptor
 * string through RemoteStub.
 */
package app.di4;

import android.os.IBinder;

public final class CorrelationIdProviderProxy extends RemoteStub implements CorrelationIdProvider {
    public CorrelationIdProviderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.ICorrelationIdProvider", 0);
    }
}
