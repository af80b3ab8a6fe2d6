/*
 * Converts an IBinder into a service interface through ServiceStub.asInterface; kind only records
 * which constructor built the object, and both shared instances convert in the same way.
 */
package ads.bridge;

import android.os.IBinder;

import common.BinderConverter;
import common.ServiceStub;

public final class BinderProxyFactory implements BinderConverter {
    public static final BinderConverter defaultInstance = new BinderProxyFactory();
    public static final BinderConverter nullArgInstance = new BinderProxyFactory((byte[]) null);

    public final int kind;

    public BinderProxyFactory() {
        kind = 0;
    }

    public BinderProxyFactory(byte[] b) {
        kind = 1;
    }

    @Override
    public final Object toInterface(IBinder source) {
        // Both kinds convert the binder the same way.
        switch (kind) {
            default:
                return ServiceStub.asInterface(source);
        }
    }
}
