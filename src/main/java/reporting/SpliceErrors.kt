package reporting

import app.editor.telemetry.ErrorCategory
import app.editor.telemetry.ErrorDomain
import app.editor.telemetry.ErrorSeverity
import app.editor.telemetry.SpliceError
import base.functional.Either
import errors.toErrorInfo

/**
 * Classifies a caught failure as a SpliceError (see [toErrorInfo]).
 */
fun toSpliceError(
    throwable: Throwable,
    severity: ErrorSeverity,
    category: ErrorCategory,
    domain: ErrorDomain,
): SpliceError = throwable.toErrorInfo(severity, category, domain)

/**
 * A Success is handed on as it is; an Error's throwable is classified with [toSpliceError].
 */
fun <A> toSpliceError(
    result: Either<Throwable, A>,
    severity: ErrorSeverity,
    category: ErrorCategory,
    domain: ErrorDomain,
): Either<SpliceError, A> = when (result) {
    is Either.Success -> result
    is Either.Error -> Either.Error(toSpliceError(result.error, severity, category, domain))
}
