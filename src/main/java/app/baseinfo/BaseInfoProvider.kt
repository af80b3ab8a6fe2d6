package app.baseinfo

import base.functional.Either
import com.dormevan.pico.domain.internal.PicoBaseInfo
import crash.CrashInfo

/**
 * A base info provider asynchronously provides a [PicoBaseInfo] object.
 * It can fail and it provides the crash info in an Either.Error(...).
 */
interface BaseInfoProvider {
    /** Provides a base info */
    suspend fun provide(): Either<CrashInfo, PicoBaseInfo>
}
