/*
 * Adapts binder-side ad listener callbacks to a public AdEventListener. Every callback except the
 * error one forwards unchanged. The error callback converts the parcel, its cause and its
 * response-info binder into a LoadErrorInfo.
 */
package app.di4;

import android.os.IBinder;
import android.os.IInterface;

import adapi.AdErrorInfo;
import adapi.AdEventListener;
import adapi.LoadErrorInfo;
import adapi.ResponseDetails;

public final class ListenerStub extends AdListenerBinder {
    public final AdEventListener listener;

    public ListenerStub(AdEventListener listener) {
        this.listener = listener;
    }


    @Override
    public final void onAdClosed() {
        listener.onAdClosed();
    }

    @Override
    public final void onAdLeftApplication() {
        listener.onAdLeftApplication();
    }

    @Override
    public final void onAdLoaded() {
        listener.onAdLoaded();
    }

    @Override
    public final void onAdOpened() {
        listener.onAdOpened();
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        listener.onAdFailedToLoad(i);
    }

    @Override
    public final void onAdClicked() {
        listener.onAdClicked();
    }

    @Override
    public final void onAdFailedToLoadWithError(AdErrorParcel error) {
        AdEventListener listener = this.listener;
        AdErrorParcel cause = error.cause;
        AdErrorInfo causeInfo;
        if (cause == null) {
            causeInfo = null;
        } else {
            causeInfo = new AdErrorInfo(cause.code, cause.message, cause.domain);
        }
        IBinder binder = error.responseInfo;
        ResponseInfoService responseInfo;
        if (binder == null) {
            responseInfo = null;
        } else {
            // A binder in the same process yields its local interface directly; any other binder
            // is wrapped in a proxy that talks to the remote object.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
            if (local instanceof ResponseInfoService) {
                responseInfo = (ResponseInfoService) local;
            } else {
                responseInfo = new ResponseInfoProxy(binder);
            }
        }
        // The details are null whenever no response binder was sent.
        ResponseDetails details = responseInfo != null ? new ResponseDetails(responseInfo) : null;
        listener.onAdFailedToLoadWithError(new LoadErrorInfo(error.code, error.message, error.domain, causeInfo, details));
    }

    @Override
    public final void onAdImpression() {
        listener.onAdImpression();
    }
}
