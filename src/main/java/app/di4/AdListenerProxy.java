/*
 * Forwards ad lifecycle callbacks across a Binder to a remote listener, each as a transaction with
 * a fixed code: loaded 1, failed 2, closed 3, opened 4, clicked 5, left application 6, impression
 * 7 and app event 8. The receiving side must use the same codes.
 */
package app.di4;

import android.os.IBinder;
import android.os.Parcel;

public final class AdListenerProxy extends RemoteStub implements AdListenerInterface {
    public AdListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdListener", 0);
    }

    @Override
    public final void onAdClosed() {
        sendTransaction(3, obtainParcel());
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        Parcel parcel = obtainParcel();
        // The error code is the only payload, so the receiver reads a single int.
        parcel.writeInt(i);
        sendTransaction(2, parcel);
    }

    @Override
    public final void onAdImpression() {
        sendTransaction(7, obtainParcel());
    }

    @Override
    public final void onAdLeftApplication() {
        sendTransaction(6, obtainParcel());
    }

    @Override
    public final void onAdLoaded() {
        sendTransaction(1, obtainParcel());
    }

    @Override
    public final void onAppEvent(AdMetadata adMetadata) {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeParcelable(parcel, adMetadata);
        sendTransaction(8, parcel);
    }

    @Override
    public final void onAdClicked() {
        sendTransaction(5, obtainParcel());
    }

    @Override
    public final void onAdOpened() {
        sendTransaction(4, obtainParcel());
    }
}
