package errors

import app.editor.telemetry.ErrorCategory
import app.editor.telemetry.ErrorDomain
import app.editor.telemetry.ErrorSeverity
import app.editor.telemetry.SpliceError

/**
 * The throwable as an app error, with the classification CommonUtils.toErrorInfo takes; by default
 * the one the app reports unexpected states with (severity 3, category 2, domain 4).
 */
fun Throwable.toErrorInfo(
    severity: ErrorSeverity = 3,
    category: ErrorCategory = 2,
    domain: ErrorDomain = 4,
): SpliceError = SpliceError(severity, category, domain, message, this)
