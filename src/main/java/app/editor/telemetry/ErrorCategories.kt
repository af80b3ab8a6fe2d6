package app.editor.telemetry

/**
 * The kinds of failure an error can be: a key for analytics properties and a readable name for
 * logs.
 */
object ErrorCategories {
    /**
     * The lower-case key of a domain, such as "network"; an unknown domain gives "unknown".
     */
    fun categoryKey(domain: ErrorDomain): String = when (domain) {
        1 -> "general"
        2 -> "network"
        3 -> "file_system"
        4 -> "internal"
        5 -> "video_engine"
        6 -> "database"
        else -> "unknown"
    }

    /**
     * The readable name of a domain, such as "File system".
     */
    fun categoryName(domain: ErrorDomain): String =
        categoryKey(domain).replace('_', ' ').replaceFirstChar { it.uppercase() }
}
