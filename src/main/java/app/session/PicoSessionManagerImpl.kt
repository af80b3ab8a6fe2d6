package app.session

import analytics.SessionProvider
import app.flags.BooleanStateFetcher
import app.session2.RunningSessionData
import base.functional.Either
import base.functional.getOrNull
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.domain.internal.PicoBaseInfo
import concurrency.DispatcherProvider
import crashmanager.CrashManagerImpl
import crash.CrashInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import pico.session.PicoSessionData
import session.domain.SessionRepository
import java.util.Date

/** Implementation of [SessionProvider]. */
class PicoSessionManagerImpl(
    private val repository: SessionRepository,
    private val crashManager: BooleanStateFetcher,
    private val clock: () -> Date,
    dispatchers: DispatcherProvider,
) : SessionProvider {
    companion object {
        /** Update interval of the session duration in seconds. */
        private const val SESSION_UPDATE_INTERVAL = 1.0
    }

    /** Mutex guaranteeing that session initialization occurs just once. */
    private val mutex = Mutex()

    /** Indicates whether this session manager instance has been properly started. */
    private var started: Boolean = false

    /** Currently running session. */
    private var currentSession: RunningSessionData? = null

    /** Coroutine scope in which the session duration update job runs. */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Job responsible for updating the duration of the active session
     * every [SESSION_UPDATE_INTERVAL] seconds.
     */
    private var timerJob: Job? = null

    private var trackingJob: Job? = null

    /** Object responsible of sending events to pico. */
    internal var listener: SessionProvider.EventListener? = null

    init {
        // Throws ClassCastException at construction unless crashManager is a CrashManagerImpl; the
        // handler applies to every thread in the process.
        Thread.setDefaultUncaughtExceptionHandler((crashManager as CrashManagerImpl).loggingHandler)
    }

    /**
     * Fetches the current session information.
     */
    override suspend fun fetchSession(): Either<CrashInfo, PicoBaseInfo.Session> {
        // A local copy keeps one value for the null check and the reads below.
        val currentSession = this.currentSession

        if (currentSession != null) {
            return Either.Success(
                PicoBaseInfo.Session(
                    id = currentSession.sessionId,
                    containsEvent = true,
                    durationInSeconds = secondsSince(currentSession.startDate),
                ),
            )
        } else {
            // With no running session, only the stored id is returned, or a null id when none is
            // stored.
            return when (val res = repository.retrieveSessionData()) {
                is Either.Error -> Either.Error(res.error)
                is Either.Success -> Either.Success(PicoBaseInfo.Session(id = res.value?.sessionId))
            }
        }
    }

    /**
     * Sends the session end event of the last stored session, if it has not been logged yet,
     * and clears it from the store.
     */
    suspend fun checkLastSessionCompleted() {
        // Try to read the last session from disk
        when (val res = repository.retrieveSessionData()) {
            is Either.Success -> {
                // If there's no last session or if the session has been logged already, there's nothing to do
                res.value?.takeIf { it.hasBeenLogged.not() } ?: return

                // Check if last session (there can only be one) crashed
                val hasCrashed = crashManager.fetchState().getOrNull() == true

                // Build and process the session end event for the last session
                val endSessionData = PicoSessionData(
                    sessionSubtype = "session_end",
                    sessionStartEventId = res.value!!.sessionId,
                    crashed = hasCrashed,
                    durationInSeconds = res.value!!.durationInSeconds,
                )
                // With no listener the event is dropped, but the stored session is still cleared.
                listener?.onEvent(PicoEvent.fromSessionData(endSessionData))

                // Clear the last session from from the store
                repository.setSessionLogged()
            }
            is Either.Error -> return
        }
    }

    /**
     * Computes seconds elapsed between a past [date] and now.
     *
     * @param date The date from which to compute seconds elapsed.
     */
    private fun secondsSince(date: Date) = (clock().time - date.time) / 1000.0

    /** Closes the current session and resets the associated session count. */
    internal suspend fun handleSessionEnd() {
        // Without a running session there is nothing to end.
        val session = currentSession ?: return

        // stop the timer job
        timerJob?.cancelAndJoin()
        // The join finishes first, so no timer write can land after the session is cleared below.
        timerJob = null

        session.let {
            // Without a listener no end event is sent; the session is still cleared below.
            listener?.let { listener ->
                // Generate data of current session and mark it as ended
                val value = mapOf(
                    "subtype" to "session_end",
                    "session_start_id" to it.sessionId,
                    "crashed" to false,
                    "duration" to secondsSince(it.startDate),
                )

                // Notify event listener
                listener.onEvent(PicoEvent.create("Session", value))
            }
        }

        // Clear the session persisted on disk
        repository.setSessionLogged()
        currentSession = null
    }

    /**
     * Starts a new session.
     */
    internal suspend fun handleSessionStart() {
        // Concurrent starts check the previous session only once; everything after this block runs
        // outside the lock.
        mutex.withLock {
            // The previous session is checked only on the first start
            if (!started) {
                checkLastSessionCompleted()
                started = true
            }
        }

        // start a new session
        val value = mapOf(
            "subtype" to "session_start",
        )

        // The event id is both the persisted session id and the id later sent in session_end.
        val event = PicoEvent.create("Session", value)

        // Store the session on disk.
        repository.storeNewSession(event.id)

        // notify the event listener
        listener?.onEvent(event)

        // update the current session
        currentSession = RunningSessionData(event.id, clock())

        // setup the timer job
        timerJob = scope.launch {
            // The first duration write comes one second after start, then one per interval: 1.0 s
            // × 1000 = 1000 ms.
            delay(1000)

            // The loop ends only when timerJob is cancelled in handleSessionEnd.
            while (true) {
                // Reads the field on each tick, so once the session is cleared nothing more is
                // written.
                currentSession?.let {
                    repository.updateSessionDuration(secondsSince(it.startDate))
                }

                delay((SESSION_UPDATE_INTERVAL * 1000).toLong())
            }
        }
    }
}
