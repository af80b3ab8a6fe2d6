package data.origin

/**
 * A failure of something outside the app's own logic (the system, a file, a remote service): how
 * severe it is, the kind of operation that failed, how many times it happened, what it was and why.
 */
data class ExternalError(
    val severity: Severity,
    val category: Category,
    val happenedTimes: Int,
    val description: String?,
    val cause: Throwable? = null,
    val extra: Extra = Extra.None,
    val additionalInfo: Map<String, Any?> = emptyMap(),
) {
    /** What is reported of the failure. */
    val details: String?
        get() = description

    enum class Severity { NOTICE, WARNING, CRITICAL }

    enum class Category { IO, IO_REMOTE, Conversion, INTERNAL_ID, EXTERNAL_ID, CUSTOM_ID, Other, Error }

    enum class Extra { None, ExceptionMessage, LoadCustomIdsError, ResetPersistedIdError, SaveCustomIdError }
}
