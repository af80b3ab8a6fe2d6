/*
 * Stores one session in a proto DataStore. saveTitle starts a session, saveDuration raises its
 * duration, clearSession flags it as logged, and loadSession reads it back. Calling these out of
 * order throws IllegalStateException inside the update.
 */
package session.storage

import ads.identity.SessionProto
import androidx.datastore.core.DataStore
import app.session2.StoredSessionData
import app.session3.SessionRepository
import app.ui.readFlow
import app.ui.update

public class SessionStorageImpl(private val dataStore: DataStore<SessionProto>) : SessionRepository {

    /**
     * A proto with no session id maps to null, so a session that was never started is not
     * reported.
     */
    override suspend fun loadSession(): StoredSessionData? = dataStore.readFlow(SessionProto.getDefaultInstance()).let {
        if (!it.hasSessionId()) null else
            StoredSessionData(it.sessionId, it.duration, it.hasBeenLogged)
    }

    /**
     * Resetting the duration to 0.0 and clearing the logged flag makes saveDuration and
     * clearSession usable again for the new session.
     */
    override suspend fun saveTitle(title: String) {
        dataStore.update {
            sessionId = title
            duration = 0.0
            hasBeenLogged = false
        }
    }

    // The duration may only grow, and only while the session has not been logged yet
    override suspend fun saveDuration(duration: Double) {
        dataStore.update {
            // For example, with 12.5 stored and the session not logged, saving 20.0 succeeds,
            // while saving 12.5 again or 10.0 throws.
            if (hasSessionId() && duration > this.duration && !hasBeenLogged) {
                this.duration = duration
            } else {
                throw IllegalStateException()
            }
        }
    }

    // Marks the current session as logged
    override suspend fun clearSession() {
        dataStore.update {
            // A second call, or a call before any saveTitle, throws, so a session is marked as
            // logged only once.
            if (hasSessionId() && !hasBeenLogged) {
                hasBeenLogged = true
            } else {
                throw IllegalStateException()
            }
        }
    }
}
