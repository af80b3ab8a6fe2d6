/*
 * Suspending storage contract for the saved session. loadSession may yield null, and duration and
 * title are saved independently.
 */
package app.session3

import app.session2.StoredSessionData

interface SessionRepository {
    suspend fun loadSession(): StoredSessionData?

    suspend fun saveDuration(durationInSeconds: Double)

    suspend fun saveTitle(title: String)

    suspend fun clearSession()
}
