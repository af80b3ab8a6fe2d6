/*
 * Fetches conditional properties for a package and app id from the store's remote service and
 * hands the list to a waiting thread through a shared AtomicReference. The task holds that
 * reference's monitor while it works and calls notify on it in a finally block. A caller waiting
 * on the same object is therefore woken once a result, or an empty list on failure, has been set.
 */
package app.util2;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertiesTask implements Runnable {
    public final ConditionalPropertyStore store;
    public final AtomicReference resultHolder;
    public final String packageName;
    public final String appId;
    public final AppMetadataParcel config;

    public ConditionalPropertiesTask(ConditionalPropertyStore conditionalPropertyStore, AtomicReference atomicReference,
                                     String packageName, String appId, AppMetadataParcel appMetadataParcel) {
        this.store = conditionalPropertyStore;
        this.resultHolder = atomicReference;
        this.packageName = packageName;
        this.appId = appId;
        this.config = appMetadataParcel;
    }

    @Override
    public final void run() {
        // Holding this monitor is required for notify below; without it notify throws
        // IllegalMonitorStateException.
        synchronized (this.resultHolder) {
            try {
                ConditionalPropertyStore conditionalPropertyStore = this.store;
                RemoteService mIRemoteService = conditionalPropertyStore.service;
                // When there is no connection the task logs and publishes an empty list, so the
                // waiter sees an empty result rather than none.
                if (mIRemoteService == null) {
                    conditionalPropertyStore.config.logger().error.log("(legacy) Failed to get conditional properties; not connected to service", null,
                            this.packageName, this.appId);
                    this.resultHolder.set(Collections.emptyList());
                } else {
                    if (TextUtils.isEmpty(null)) {
                        Objects.requireNonNull(this.config, "null reference");
                        this.resultHolder.set(mIRemoteService.getConditionalProperties(this.packageName, this.appId, this.config));
                    } else {
                        this.resultHolder.set(mIRemoteService.getConditionalPropertiesFor(null, this.packageName, this.appId));
                    }
                    // This runs only after a remote call returns; a RemoteException skips it.
                    this.store.afterServiceCall();
                }
            } catch (RemoteException e) {
                this.store.config.logger().error.log("(legacy) Failed to get conditional properties; remote exception", null,
                        this.packageName, e);
                this.resultHolder.set(Collections.emptyList());
            } finally {
                this.resultHolder.notify();
            }
        }
    }
}
