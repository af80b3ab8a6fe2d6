/*
 * Declares suspending calls that check whether a crash report exists and clear it.
 */
package app.crash2

interface CrashReportStore {
    suspend fun hasCrashReport(): Boolean

    suspend fun clearCrashReport()
}
