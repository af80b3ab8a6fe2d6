package app.userinfo

import base.functional.Either
import errors.CrashInfo
import kotlin.coroutines.cancellation.CancellationException

/**
 * Any Throwable from provide other than cancellation becomes a critical CrashInfo with unknown cause; the message may be
 * null.
 */
suspend fun AdditionalInfoProvider.provideEither(): Either<CrashInfo, Map<String, Any>> {
    return try {
        Either.Success(provide())
    } catch (c: CancellationException) {
        throw c
    } catch (throwable: Throwable) {
        Either.Error(
            CrashInfo(
                severity = CrashInfo.Severity.CRITICAL,
                origin = CrashInfo.Origin.ADDITIONAL_INFO_PROVIDER,
                cause = CrashInfo.Cause.UNKNOWN,
                message = throwable.message,
                throwable = throwable
            )
        )
    }
}
