/*
 * Pairs a running session's id with the date it started.
 */
package app.session2

import java.util.Date

internal data class RunningSessionData(
    val sessionId: String,
    val startDate: Date
)
