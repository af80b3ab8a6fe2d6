/*
 * Binder proxy that turns each video lifecycle callback into a transaction with a fixed code:
 * start 1, play 2, end 3, pause 4 and mute change 5. Only the mute call writes an argument.
 */
package app.di4;

import android.os.IBinder;
import android.os.Parcel;

public final class VideoLifecycleCallbacksProxy extends RemoteStub implements VideoLifecycleCallbacks {
    public VideoLifecycleCallbacksProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks", 0);
    }

    @Override
    public final void onVideoMuteChange(boolean muted) {
        Parcel parcel = obtainParcel();
        ClassLoader classLoader = ParcelUtil.CLASS_LOADER;
        // The flag travels as an int, 1 for muted and 0 otherwise, after whatever obtainParcel
        // wrote first.
        parcel.writeInt(muted ? 1 : 0);
        transactVoid(5, parcel);
    }

    @Override
    public final void onVideoEnd() {
        transactVoid(3, obtainParcel());
    }

    @Override
    public final void onVideoStart() {
        transactVoid(1, obtainParcel());
    }

    @Override
    public final void onVideoPause() {
        transactVoid(4, obtainParcel());
    }

    @Override
    public final void onVideoPlay() {
        transactVoid(2, obtainParcel());
    }
}
