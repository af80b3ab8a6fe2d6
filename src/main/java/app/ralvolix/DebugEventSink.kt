/*
 * Declares a suspending sink that stores a complete debug event and reports failure as
 * DebugErrorInfo in an Either.
 */
package app.ralvolix

import app.logging.DebugErrorInfo
import base.functional.Either
import com.dormevan.ralvolix.domain.entities.CompleteDebugEvent

internal interface DebugEventSink {
    /**
     * Persists the given [completeDebugEvent].
     */
    suspend fun persistEvent(completeDebugEvent: CompleteDebugEvent): Either<DebugErrorInfo, Unit>
}
