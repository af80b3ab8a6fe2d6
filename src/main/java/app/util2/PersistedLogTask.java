/*
 * Builds one compact log line and records it in shared preferences through the persisted config's
 * log store. Before formatting, it lazily resolves whether the app runs in its main process and
 * what its version is, caching both on the PersistedLogger so later tasks skip that work. The
 * store keeps a single retained entry plus a counter. It replaces that entry at random so that
 * each entry logged since the last reset has an equal chance of being the one kept.
 */
package app.util2;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import common.ProcessNames;

/**
 * Writes an error/warn log entry into the persisted config.
 */
public final class PersistedLogTask implements Runnable {

    @Override
    public final void run() {
        final var persistedConfig = this.owner.app.persistedConfig();
        if (!persistedConfig.isInitialized()) {
            // Priority 6 is Android's ERROR level, so the refusal is reported to logcat instead.
            Log.println(6, this.owner.getTag(), "Persisted config not initialized. Not logging error/warn");
            return;
        }
        // '\0' means the process type has not been computed yet.
        if (this.owner.processType == '\0') {
            final var config = this.owner.app.config;
            if (config.isMainProcess == null) {
                // Double-checked locking on config lets only one thread compute isMainProcess;
                // later callers see the stored value.
                synchronized (config) {
                    if (config.isMainProcess == null) {
                        final ApplicationInfo applicationInfo = config.app.context.getApplicationInfo();
                        final String currentProcessName = ProcessNames.getCurrentProcessName();
                        if (applicationInfo != null) {
                            final String processName = applicationInfo.processName;
                            // This is the main process when the application's process name equals
                            // the current process name; a null process name gives false.
                            config.isMainProcess = processName != null && processName.equals(currentProcessName);
                        }
                        // Without applicationInfo the value is still undetermined, so it defaults
                        // to the main process and an error is logged.
                        if (config.isMainProcess == null) {
                            config.isMainProcess = Boolean.TRUE;
                            config.app.logger().error.logMessage("My process not in the list of running processes");
                        }
                    }
                }
            }
            // 'C' marks the app's main process, 'c' any other process
            if (config.isMainProcess) {
                this.owner.processType = 'C';
            } else {
                this.owner.processType = 'c';
            }
        }
        // A negative version means it has not been set yet.
        if (this.owner.version < 0L) {
            this.owner.app.config.getVersion();
            this.owner.version = 39000L;
        }
        // level indexes this string, so level 6 gives 'E' and level 5 gives 'W'; a level above 8
        // throws StringIndexOutOfBoundsException.
        final var levelChar = "01VDIWEA?".charAt(this.level);
        final var processType = this.owner.processType;
        final var version = this.owner.version;
        final var formatted = PersistedLogger.formatMessage(true, this.message, this.arg1, this.arg2, this.arg3);
        final var size = String.valueOf(formatted).length() + 24;
        final var sb = new StringBuilder(size);
        // For example, level 6 in the main process with version 39000 yields "2EC39000:" followed
        // by the formatted text.
        sb.append("2");
        sb.append(levelChar);
        sb.append(processType);
        sb.append(version);
        sb.append(":");
        sb.append(formatted);
        var entry = sb.toString();
        if (entry.length() > 1024) {
            entry = entry.substring(0, 1024);
        }
        final var logStore = persistedConfig.logStore;
        if (logStore == null) {
            return;
        }
        logStore.config.checkOnWorkerThread();
        // A stored start value of zero triggers a reset of the store before counting.
        if (logStore.config.getPreferences().getLong(logStore.startKey, 0L) == 0L) {
            logStore.reset();
        }
        if (entry == null) {
            entry = "";
        }
        final var count = logStore.config.getPreferences().getLong(logStore.countKey, 0L);
        // The first entry after a reset is always stored, and the count is set to 1.
        if (count <= 0L) {
            final SharedPreferences.Editor edit = logStore.config.getPreferences().edit();
            edit.putString(logStore.valueKey, entry);
            edit.putLong(logStore.countKey, 1L);
            edit.apply();
            return;
        }
        final var random = logStore.config.app.utils().getRandom().nextLong();
        final var newCount = count + 1L;
        // With 3 entries already counted, newCount is 4 and the threshold is a quarter of
        // Long.MAX_VALUE. Masking with Long.MAX_VALUE clears the sign bit, so the random value is
        // spread over non-negative longs and falls below the threshold about one time in four.
        final var threshold = Long.MAX_VALUE / newCount;
        final SharedPreferences.Editor edit2 = logStore.config.getPreferences().edit();
        // keeps the new entry with a probability of 1 / newCount
        if ((Long.MAX_VALUE & random) < threshold) {
            edit2.putString(logStore.valueKey, entry);
        }
        // The count grows whether or not this entry was stored.
        edit2.putLong(logStore.countKey, newCount);
        edit2.apply();
    }

    public final PersistedLogger owner;
    public final int level;
    public final String message;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public PersistedLogTask(final PersistedLogger owner, final int level, final String message, final Object arg1, final Object arg2, final Object arg3) {
        super();
        this.owner = owner;
        this.level = level;
        this.message = message;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }
}
