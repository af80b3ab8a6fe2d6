/*
 * Saved session summary: its id, its duration in seconds, and whether it has been logged.
 */
package app.session2

data class StoredSessionData(
    val sessionId: String,
    val durationInSeconds: Double,
    val hasBeenLogged: Boolean
)
