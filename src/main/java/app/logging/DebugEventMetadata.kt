package app.logging

/**
 * What a stored debug event gets besides its own fields: its id and creation time (seconds), extra
 * info, and the app's environment.
 */
data class DebugEventMetadata(
    val id: String,
    val createdAt: Double,
    val extras: Map<String, Any?>,
    val environment: Environment,
) {
    data class Environment(
        val appVersion: String,
        val buildNumber: String,
        val device: String,
        val osVersion: String,
        val locale: String,
        val region: String,
    )
}
