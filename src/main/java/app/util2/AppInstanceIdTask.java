/*
 * Fetches the app instance id from the remote service and returns it through a shared
 * AtomicReference that also serves as the lock. run holds that reference's monitor throughout and
 * notifies it in finally. A thread waiting on result therefore wakes after success, consent
 * denial, a missing service or a RemoteException alike.
 */
package app.util2;

import android.os.RemoteException;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import flags.ServiceProvider;

public final class AppInstanceIdTask implements Runnable
{

    @Override
    public final void run() {
        synchronized (this.result) {
            try {
                ServiceProvider.load();
                // When the consent check flag is on and stored consent denies analytics, both
                // cached copies of the id are cleared and result is set to null before returning.
                if (this.service.app.config.isEnabled((String) null, ConfigFlags.CHECK_CONSENT_FOR_APP_ID) && !this.service.app.persistedConfig().getConsent().allowsAnalytics()) {
                    this.service.app.logger().info.logMessage("Analytics storage consent denied; will not get app instance id");
                    this.service.app.measurement().cachedAppInstanceId.set((Object) null);
                    this.service.app.persistedConfig().appInstanceId.set(null);
                    this.result.set((Object) null);
                    return;
                }
                final var remote = this.service.remoteService;
                // With no remote service the method returns without touching result, so a waiter
                // wakes to whatever value result already held.
                if (remote == null) {
                    this.service.app.logger().error.logMessage("Failed to get app instance id");
                    return;
                }
                Objects.requireNonNull((Object) this.request, "null reference");
                this.result.set((Object) remote.getAppInstanceId(this.request));
                final var s = (String) this.result.get();
                // A null id from the service is still stored in result, but the cached and
                // persisted copies are left unchanged.
                if (s != null) {
                    this.service.app.measurement().cachedAppInstanceId.set((Object) s);
                    this.service.app.persistedConfig().appInstanceId.set(s);
                }
                this.service.markActivity();
            }
            catch (final RemoteException ex) {
                this.service.app.logger().error.logObject("Failed to get app instance id", (Object) ex);
            }
            finally {
                // This runs on every exit path, including the early returns inside try.
                this.result.notify();
            }
        }
    }

    public final AtomicReference result;
    public final ConditionalPropertyStore service;
    public final RequestInfo request;

    public AppInstanceIdTask(final ConditionalPropertyStore service, final AtomicReference result, final RequestInfo request) {
        super();
        this.service = service;
        this.result = result;
        this.request = request;
    }
}
