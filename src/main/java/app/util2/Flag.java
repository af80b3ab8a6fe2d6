/*
 * Typed configuration flag holding a default, a debug value, an optional supplier and a per-flag
 * cache guarded by a static lock. resolve prefers an explicit value, falls back to the default
 * when no MiscUtils instance exists, and serves the cached value on the main thread. On a worker
 * thread it refreshes the cache of every flag in the global list, then reads this flag's own
 * supplier directly.
 */
package app.util2;

import app.common.MiscUtils;

import settings.SettingsParser;

public final class Flag<V> {
    public final String flagName;
    public final V defaultValue;
    public final V debugValue;
    public final ValueSupplier<V> source;
    public final Object valueLock;
    public volatile V cachedValue;
    public static final Object refreshLock;

    static {
        refreshLock = new Object();
    }

    public final V resolve(V value) {
        synchronized (this.valueLock) {
        }
        if (value != null) {
            return value;
        }
        if (MiscUtils.instance == null) {
            return this.defaultValue;
        }
        synchronized (Flag.refreshLock) {
            if (SettingsParser.isMainThread()) {
                // Main-thread calls never reach a supplier; before any refresh has run they get
                // the default.
                return cachedValue == null ? defaultValue : cachedValue;
            }
        }
        // A SecurityException stops the refresh partway, leaving flags later in the list with
        // their earlier cached values.
        try {
            for (Flag flag : ConfigFlags.ALL) {
                if (SettingsParser.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object refreshed = null;
                try {
                    ValueSupplier flagSource = flag.source;
                    if (flagSource != null) {
                        refreshed = flagSource.get();
                    }
                }
                catch (IllegalStateException ignored) {
                }
                synchronized (Flag.refreshLock) {
                    // A flag with no supplier, or whose supplier threw IllegalStateException, gets
                    // a null cache, so later main-thread reads of it fall back to its default.
                    flag.cachedValue = refreshed;
                }
            }
        }
        catch (SecurityException ignored) {
        }
        ValueSupplier<V> supplier = this.source;
        if (supplier == null) {
            return this.defaultValue;
        }
        try {
            return supplier.get();
        }
        catch (SecurityException ex) {
            return this.defaultValue;
        }
        catch (IllegalStateException ex) {
            return this.defaultValue;
        }
    }

    public Flag(String name, Object defaultValue, Object debugValue, ValueSupplier source) {
        super();
        this.valueLock = new Object();
        this.cachedValue = null;
        this.flagName = name;
        this.defaultValue = (V) defaultValue;
        this.debugValue = (V) debugValue;
        this.source = source;
    }
}
