package datastore

import eventdata.DebugEventData
import java.util.UUID

/**
 * The data stored on first use: a fresh random user id under which debug events are uploaded.
 */
object InitialDataProvider : () -> DebugEventData {
    override fun invoke(): DebugEventData = DebugEventData(userId = UUID.randomUUID().toString())
}
