/*
 * Sends a user property through the property store's remote service and then marks service
 * activity. Its captured request info must be non-null.
 */
package app.util2;

import java.util.Objects;

public final class UserPropertySetTask implements Runnable {

    @Override
    public final void run() {
        final var remote = this.service.remoteService;
        // Without a connected remote service, the property is dropped with an error log and
        // activity is not marked.
        if (remote == null) {
            this.service.app.logger().error.logMessage("Discarding data. Failed to set user property");
            return;
        }
        Objects.requireNonNull((Object) this.property, "null reference");
        final var service = this.service;
        UserAttributeParcel valueHolder = null;
        // When removeFlag is set, a null value is sent in place of valueHolder.
        if (!this.removeFlag) {
            valueHolder = this.valueHolder;
        }
        service.sendUserProperty(remote, valueHolder, this.property);
        this.service.markActivity();
    }

    public final RequestInfo property;
    public final boolean removeFlag;
    public final UserAttributeParcel valueHolder;
    public final ConditionalPropertyStore service;

    public UserPropertySetTask(final ConditionalPropertyStore service, final RequestInfo property, final boolean removeFlag, final UserAttributeParcel valueHolder) {
        super();
        this.service = service;
        this.property = property;
        this.removeFlag = removeFlag;
        this.valueHolder = valueHolder;
    }
}
