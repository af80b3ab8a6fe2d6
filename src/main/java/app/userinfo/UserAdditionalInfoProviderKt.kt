package app.userinfo

import base.functional.Either
import errors.CrashInfo

/**
 * Any Throwable from provide becomes a critical CrashInfo with unknown cause; the message may be
 * null.
 */
suspend fun AdditionalInfoProvider.provideEither(): Either<CrashInfo, Map<String, Any>> {
    return try {
        Either.Success(provide())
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
