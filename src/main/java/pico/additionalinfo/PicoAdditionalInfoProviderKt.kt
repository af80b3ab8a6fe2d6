/*
 * Turns a PicoAdditionalInfoProvider call into an Either, so callers get either the collected info
 * or a crash record instead of an exception.
 */
package pico.additionalinfo

import base.functional.Either
import base.functional.flatMapError
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo
import crash.CrashInfo
import kotlin.coroutines.cancellation.CancellationException

/**
 * Never throws from getAdditionalInfo: any Throwable other than cancellation becomes a CRITICAL CrashInfo error.
 */
suspend fun PicoAdditionalInfoProvider.provideEither(): Either<CrashInfo, PicoAdditionalInfo> {
    return try {
        Either.Success(this.getAdditionalInfo())
    } catch (c: CancellationException) {
        // Rethrowing keeps coroutine cancellation moving up to the caller instead of reporting it
        // as a provider crash.
        throw c
    } catch (t: Throwable) {
        Either.Error(t)
    }.flatMapError{
        // The lambda receives the caught Throwable, and its message, which may be null, becomes
        // logMessage.
        Either.Error(
            CrashInfo(
                severity = CrashInfo.Severity.CRITICAL,
                component = CrashInfo.Component.ADDITIONAL_INFO_PROVIDER,
                reason = CrashInfo.Reason.UNKNOWN,
                logMessage = it.message,
                exception = it
            )
        )
    }
}
