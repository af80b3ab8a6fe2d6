/*
 * Holds the conditions a piece of work waits for: network type, charging, idle, battery and
 * storage flags, two content delays, and a set of content URI triggers. Instances come from a
 * Builder, from a copy of another Constraints, or from the no-argument constructor. equals and
 * hashCode compare every field, so two instances with the same settings act as the same key.
 * DEFAULT_CONSTRAINTS is built from an untouched Builder.
 */
package app.work;

import android.os.Build;

public final class Constraints {
    public ContentUriTriggers contentUriTriggers;
    public NetworkType requiredNetworkType;
    public static final Constraints DEFAULT_CONSTRAINTS;
    public long triggerMaxContentDelay;
    public long triggerContentUpdateDelay;
    public boolean requiresCharging;
    public boolean requiresDeviceIdle;
    public boolean requiresBatteryNotLow;
    public boolean requiresStorageNotLow;

    static {
        Builder builder = new Builder();
        // An untouched Builder gives no network requirement, no content triggers and every flag
        // false.
        DEFAULT_CONSTRAINTS = new Constraints(builder);
    }

    public Constraints() {
        this.requiresBatteryNotLow = false;
        this.requiresCharging = false;
        this.requiresStorageNotLow = false;
        // -1 is the starting value of both delays in every constructor.
        this.triggerContentUpdateDelay = -1;
        this.triggerMaxContentDelay = -1;
        this.contentUriTriggers = new ContentUriTriggers();
        this.requiredNetworkType = NetworkType.NOT_REQUIRED;
    }

    public boolean hasContentUriTriggers() {
        // True as soon as one trigger is present; an empty set gives false.
        return this.contentUriTriggers.size() > 0;
    }

    public Constraints(Constraints other) {
        this.requiresBatteryNotLow = false;
        this.requiresCharging = false;
        this.requiresDeviceIdle = false;
        this.requiresStorageNotLow = false;
        this.triggerContentUpdateDelay = -1;
        this.triggerMaxContentDelay = -1;
        this.contentUriTriggers = new ContentUriTriggers();
        this.requiresBatteryNotLow = other.requiresBatteryNotLow;
        this.requiresCharging = other.requiresCharging;
        this.requiredNetworkType = other.requiredNetworkType;
        this.requiresDeviceIdle = other.requiresDeviceIdle;
        this.requiresStorageNotLow = other.requiresStorageNotLow;
        // The trigger set is assigned, not rebuilt, so both objects share the same
        // ContentUriTriggers instance. The two delay fields keep their starting -1.
        this.contentUriTriggers = other.contentUriTriggers;
    }

    public Constraints(Constraints.Builder builder) {
        this.requiresBatteryNotLow = false;
        this.requiresCharging = false;
        this.requiresDeviceIdle = false;
        this.requiresStorageNotLow = false;
        this.triggerContentUpdateDelay = -1;
        this.triggerMaxContentDelay = -1;
        this.contentUriTriggers = new ContentUriTriggers();
        // Only the network type and, on API 24 or later, the content triggers come from the
        // builder; every boolean flag is forced to false.
        this.requiredNetworkType = builder.requiredNetworkType;
        this.requiresDeviceIdle = false;
        this.requiresBatteryNotLow = false;
        this.requiresCharging = false;
        this.requiresStorageNotLow = false;
        // Below API 24 the freshly created empty trigger set stays in place and the builder's
        // triggers are ignored.
        if (Build.VERSION.SDK_INT >= 24) {
            this.contentUriTriggers = builder.contentUriTriggers;
            this.triggerContentUpdateDelay = -1L;
            this.triggerMaxContentDelay = -1L;
        }

    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && Constraints.class == o.getClass()) {
            Constraints other = (Constraints)o;
            if (this.requiresBatteryNotLow != other.requiresBatteryNotLow) {
                return false;
            } else if (this.requiresCharging != other.requiresCharging) {
                return false;
            } else if (this.requiresDeviceIdle != other.requiresDeviceIdle) {
                return false;
            } else if (this.requiresStorageNotLow != other.requiresStorageNotLow) {
                return false;
            } else if (this.triggerContentUpdateDelay != other.triggerContentUpdateDelay) {
                return false;
            } else if (this.triggerMaxContentDelay != other.triggerMaxContentDelay) {
                return false;
            } else if (this.requiredNetworkType != other.requiredNetworkType) {
                return false;
            } else {
                return this.contentUriTriggers.equals(other.contentUriTriggers);
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        int networkHash = this.requiredNetworkType.hashCode();
        int batteryNotLow = this.requiresBatteryNotLow ? 1 : 0;
        int charging = this.requiresCharging ? 1 : 0;
        int deviceIdle = this.requiresDeviceIdle ? 1 : 0;
        int storageNotLow = this.requiresStorageNotLow ? 1 : 0;
        long updateDelay = this.triggerContentUpdateDelay;
        long maxDelay = this.triggerMaxContentDelay;
        // Uses the usual 31 multiplier chain. Each long delay is folded to an int by XORing its
        // high and low halves, so a delay of -1 hashes to 0.
        return ((((((networkHash * 31 + batteryNotLow) * 31 + charging) * 31 + deviceIdle) * 31 + storageNotLow) * 31 + (int)(updateDelay ^ updateDelay >>> 32)) * 31 + (int)(maxDelay ^ maxDelay >>> 32)) * 31 + this.contentUriTriggers.hashCode();
    }

    /**
     * Starts with an empty trigger set and a NOT_REQUIRED network, the only two values the
     * Builder-based constructor reads.
     */
    public static final class Builder {
        public ContentUriTriggers contentUriTriggers = new ContentUriTriggers();
        public NetworkType requiredNetworkType;

        public Builder() {
            this.requiredNetworkType = NetworkType.NOT_REQUIRED;
        }
    }
}
