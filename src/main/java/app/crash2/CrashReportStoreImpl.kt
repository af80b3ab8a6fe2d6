package app.crash2

import android.content.Context

/**
 * Keeps the crash report flag in the app's private preferences.
 */
class CrashReportStoreImpl(context: Context) : CrashReportStore {
    private val prefs = context.getSharedPreferences("CRASH_MANAGER", Context.MODE_PRIVATE)

    override suspend fun hasCrashReport(): Boolean = prefs.getBoolean(KEY_CRASH_REPORT, false)

    override suspend fun clearCrashReport() {
        // commit, not apply: the crash handler waits for this before the process may end.
        prefs.edit().remove(KEY_CRASH_REPORT).commit()
    }

    private companion object {
        const val KEY_CRASH_REPORT = "hasCrashReport"
    }
}
