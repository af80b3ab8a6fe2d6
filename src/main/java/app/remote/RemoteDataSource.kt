/*
 * Declares two suspending remote calls: a load yielding Either<CrashInfo, Unit>, and a mode-driven
 * fetch.
 */
package app.remote

import app.baseinfo.BaseInfoRequest
import base.functional.Either
import crash.CrashInfo
import pico.EventManager

interface RemoteDataSource {
  suspend fun load(request: BaseInfoRequest): Either<CrashInfo, Unit>
  suspend fun fetch(mode: EventManager.OverflowMode)
}
