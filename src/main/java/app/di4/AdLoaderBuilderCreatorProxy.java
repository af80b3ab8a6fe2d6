/*
 * Converts an IBinder into an AdLoaderBuilderCreator. A null binder stays null, a same-process
 * implementation is returned directly, and any other binder is wrapped in a
 * RemoteAdLoaderBuilderCreator proxy.
 */
package app.di4;

import android.os.IBinder;
import android.os.IInterface;

import remote.BinderCreator;

public final class AdLoaderBuilderCreatorProxy extends BinderCreator {
    public AdLoaderBuilderCreatorProxy() {
        super("com.google.android.gms.ads.AdLoaderBuilderCreatorImpl");
    }

    @Override
    public final Object asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // The local lookup succeeds only for an in-process binder registered under this
        // descriptor.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoaderBuilderCreator");
        if (queryLocalInterface instanceof AdLoaderBuilderCreator) {
            return (AdLoaderBuilderCreator) queryLocalInterface;
        }
        return new RemoteAdLoaderBuilderCreator(iBinder);
    }
}
