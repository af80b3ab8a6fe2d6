/*
 * Per-item sync contract: upload with an EventManager overflow mode, and fetch one BaseInfo,
 * failing with CrashInfo.
 */
package app.sync2

import app.baseinfo.BaseInfo
import crash.CrashInfo
import base.functional.Either
import pico.EventManager

interface ItemSource {
    suspend fun upload(overflowMode: EventManager.OverflowMode)

    suspend fun fetch(baseInfo: BaseInfo): Either<CrashInfo, Unit>
}
