/*
 * Binder proxy for the remote click-listener interface; notifyClosed passes code 1 to transactVoid
 * with no arguments of its own.
 */
package app.di4;

import android.os.IBinder;

public final class AdClickListenerProxy extends RemoteStub implements ClosedCallback {
    public AdClickListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdClickListener", 0);
    }

    @Override
    public final void notifyClosed() {
        transactVoid(1, obtainParcel());
    }
}
