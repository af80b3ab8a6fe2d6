package app.baseinfo

import analytics.SessionProvider
import base.functional.Either
import com.dormevan.pico.domain.internal.PicoBaseInfo
import java.util.Date
import crash.CrashInfo

/**
 * Implementation of [BaseInfoProvider]
 *
 * @param sessionProvider the session provider
 * @param clock a function that provides the current date.
 */
class PicoBaseInfoProvider(
    private val sessionProvider: SessionProvider,
    private val clock: () -> Date
) : BaseInfoProvider {

    /**
     * Provides a base info object augmented with all the necessary Pico fields
     */
    override suspend fun provide(): Either<CrashInfo, PicoBaseInfo> {
        // A session failure is returned unchanged, so the clock is never read.
        val sessionId = when (val session = sessionProvider.fetchSession()) {
            is Either.Success -> session.value
            is Either.Error -> return session
        }

        return try {
            // updated_at is seconds with a millisecond fraction: 1500 ms becomes 1.5.
            Either.Success(
                PicoBaseInfo(
                    timestamp = clock().time / 1000.0,
                    session = sessionId
                )
            )
        } catch (e: Throwable) {
            // Any throwable, including one from the injected clock, is reported as a critical
            // internal-computation crash.
            val crashInfo = CrashInfo(
                severity = CrashInfo.Severity.CRITICAL,
                source = CrashInfo.Source.BASE_INFO_PROVIDER,
                category = CrashInfo.Category.INTERNAL_COMPUTATION,
                message = e.message,
                cause = e
            )
            Either.Error(crashInfo)
        }
    }
}
