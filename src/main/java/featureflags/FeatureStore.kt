/*
 * Suspending enabled check that may fail with CrashInfo, plus a reset.
 */
package featureflags

import base.functional.Either
import crash.CrashInfo

interface FeatureStore {
    suspend fun checkEnabled(): Either<CrashInfo, Boolean>
    suspend fun reset()
}
