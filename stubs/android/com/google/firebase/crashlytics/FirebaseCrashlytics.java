// Plain stand-in for Firebase Crashlytics: records nothing remotely, keeps the last logs, keys and non-fatal exceptions in memory.
package com.google.firebase.crashlytics;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One shared instance, as the real library's getInstance(). Log lines and recorded exceptions
 * are kept up to a fixed count, the oldest dropped first; nothing is sent anywhere.
 */
public class FirebaseCrashlytics {
    static final int MAX_KEPT = 64;

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final ArrayDeque<String> logs = new ArrayDeque<>();
    private final ArrayDeque<Throwable> exceptions = new ArrayDeque<>();
    private final Map<String, String> keys = new LinkedHashMap<>();

    FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Keeps the message as the newest log line. */
    public synchronized void log(String message) {
        if (logs.size() == MAX_KEPT) {
            logs.removeFirst();
        }
        logs.addLast(String.valueOf(message));
    }

    /** Keeps the throwable as the newest non-fatal exception; null is ignored. */
    public synchronized void recordException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        if (exceptions.size() == MAX_KEPT) {
            exceptions.removeFirst();
        }
        exceptions.addLast(throwable);
    }

    /** Keeps a custom key; a later value replaces an earlier one. */
    public synchronized void setCustomKey(String key, String value) {
        keys.put(key, value);
    }

    /** The kept log lines, oldest first. */
    public synchronized List<String> getLogs() {
        return Collections.unmodifiableList(new ArrayList<>(logs));
    }

    /** The kept non-fatal exceptions, oldest first. */
    public synchronized List<Throwable> getRecordedExceptions() {
        return Collections.unmodifiableList(new ArrayList<>(exceptions));
    }

    /** The kept custom keys. */
    public synchronized Map<String, String> getCustomKeys() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(keys));
    }
}
