/*
 * Contract for suspending lookups of a boolean state that yield either a CrashInfo failure or the
 * value.
 */
package app.flags

import base.functional.Either
import crash.CrashInfo

interface BooleanStateFetcher {
    suspend fun fetchState(): Either<CrashInfo, Boolean>
}
