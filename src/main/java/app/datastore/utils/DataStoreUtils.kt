/*
 * Wraps a suspending read or write so that anything it throws comes back as Either.Error holding
 * an ExternalError with the caller's severity and category, the exception's message and the
 * exception as cause; success returns Either.Success.
 */
package app.datastore.utils

import base.functional.Either
import data.origin.ExternalError

suspend fun <T> safeRead(
    severity: ExternalError.Severity,
    category: ExternalError.Category,
    block: suspend () -> T
): Either<ExternalError, T> = try {
    Either.Success(block())
} catch (e: Throwable) {
    Either.Error(
        error = ExternalError(
            severity = severity,
            category = category,
            2,
            description = e.message,
            cause = e,
        )
    )
}

suspend fun safeWrite(
    severity: ExternalError.Severity,
    category: ExternalError.Category,
    block: suspend () -> Unit
): Either<ExternalError, Unit> = try {
    // Success carries Unit, since only whether the write threw matters.
    block()
    Either.Success(Unit)
} catch (e: Throwable) {
    Either.Error(
        error = ExternalError(
            severity = severity,
            category = category,
            2,
            description = e.message,
            cause = e,
        )
    )
}
