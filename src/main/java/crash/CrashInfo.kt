package crash

/**
 * A failure of the analytics pipeline, returned on the error side of an Either instead of thrown:
 * how bad it is, where it came from, what kind it is, and the message and throwable behind it.
 */
data class CrashInfo(
    val severity: Severity,
    val source: Source = Source.UNKNOWN,
    val category: Category = Category.UNKNOWN,
    val message: String? = null,
    val cause: Throwable? = null,
    val component: Component? = null,
    val reason: Reason? = null,
    val details: String? = null,
    val extras: Map<String, Any?> = emptyMap(),
) {
    /**
     * The form the info providers use: the failing component and the reason, with the log
     * message and the exception.
     */
    constructor(
        severity: Severity,
        component: Component,
        reason: Reason,
        logMessage: String?,
        exception: Throwable?,
    ) : this(
        severity = severity,
        message = logMessage,
        cause = exception,
        component = component,
        reason = reason,
    )

    enum class Severity { CRITICAL, ERROR, WARNING, NOTICE }

    enum class Source {
        UNKNOWN,
        IO_FROM_DISK,
        BASE_INFO_PROVIDER,
        ADDITIONAL_INFO_PROVIDER,
        CRASH_MANAGER,
        SESSION_REPOSITORY,
    }

    enum class Category {
        UNKNOWN,
        IO_FROM_DISK,
        EXTERNAL_DEPENDENCY,
        INTERNAL_COMPUTATION,
    }

    enum class Component { ADDITIONAL_INFO_PROVIDER, BASE_INFO_PROVIDER }

    enum class Reason { UNKNOWN }

    /**
     * The fields as a flat map of lower-case names, for the info of a debug event. Null fields
     * are left out; the extras are added last.
     */
    fun toInfo(): Map<String, Any?> = buildMap {
        put("severity", severity.name.lowercase())
        put("source", source.name.lowercase())
        put("category", category.name.lowercase())
        component?.let { put("component", it.name.lowercase()) }
        reason?.let { put("reason", it.name.lowercase()) }
        message?.let { put("message", it) }
        details?.let { put("details", it) }
        cause?.let { put("exception", it.toString()) }
        putAll(extras)
    }
}
