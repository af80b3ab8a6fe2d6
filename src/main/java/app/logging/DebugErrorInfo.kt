package app.logging

/**
 * A failure inside the debug-event pipeline itself: who raised it, how bad it is, a numeric code
 * and message, and the throwable behind it if any. Reported, never thrown.
 */
data class DebugErrorInfo(
    val emitter: String,
    val level: Level,
    val code: Int,
    val message: String,
    val throwable: Throwable? = null,
) {
    enum class Level { INFO, WARNING, ERROR }
}
