package app.util3

import app.editor.telemetry.ErrorCategory
import app.editor.telemetry.ErrorDomain
import app.editor.telemetry.ErrorSeverity
import app.editor.telemetry.SpliceError
import base.functional.Either
import errors.toErrorInfo

/**
 * A thrown failure becomes an app error with the given classification, as
 * CommonUtils.mapErrorWithMeta does; a success is kept.
 */
fun <T> Either<Throwable, T>.mapErrorWithMeta(
    severity: ErrorSeverity = 3,
    category: ErrorCategory = 2,
    domain: ErrorDomain = 4,
): Either<SpliceError, T> = when (this) {
    is Either.Error -> Either.Error(error.toErrorInfo(severity, category, domain))
    is Either.Success -> this
}
