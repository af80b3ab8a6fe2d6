package app.timing

import app.event.Event

/**
 * An event whose payload is one of the SyncStatus outcomes.
 */
interface SyncResult : Event<SyncResult.SyncStatus> {

    enum class SyncStatus {
        SUCCESS, REPOSITORY_ERROR, NETWORK_ERROR
    }
}
