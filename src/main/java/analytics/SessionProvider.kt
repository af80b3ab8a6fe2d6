/*
 * Declares a suspending session fetch that yields either the session or crash info, plus a
 * separate per-event callback.
 */
package analytics

import base.functional.Either
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.domain.internal.PicoBaseInfo
import crash.CrashInfo

interface SessionProvider {
    suspend fun fetchSession(): Either<CrashInfo, PicoBaseInfo.Session>
    interface EventListener {
        fun onEvent(event: PicoEvent)
    }
}
