/*
 * Reports, as a FeatureStore, whether the crash report store holds a crash report, turning any
 * thrown error into a notice-level disk I/O CrashInfo; reset clears the stored report.
 */
package app.crash

import app.crash2.CrashReportStore
import base.functional.Either
import crash.CrashInfo
import featureflags.FeatureStore

/**
 * Implementation of [FeatureStore] backed by a [CrashReportStore].
 */
class CrashRepositoryImpl(
    private val store: CrashReportStore,
) : FeatureStore {
    override suspend fun checkEnabled(): Either<CrashInfo, Boolean> {
        return try {
            Either.Success(store.hasCrashReport())
        } catch (e: Throwable) {
            // The exception's message and the exception itself are both kept in the CrashInfo.
            Either.Error(
                CrashInfo(
                    CrashInfo.Severity.NOTICE,
                    CrashInfo.Source.CRASH_MANAGER,
                    CrashInfo.Category.IO_FROM_DISK,
                    e.message,
                    e,
                ),
            )
        }
    }

    /**
     * Unlike checkEnabled, errors thrown here propagate to the caller.
     */
    override suspend fun reset() {
        store.clearCrashReport()
    }
}
