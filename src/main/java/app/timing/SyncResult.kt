/*
 * An event whose payload reports a sync outcome: success, a repository error or a network error.
 */
package app.timing

import events.Event

interface SyncResult : Event<SyncResult.SyncStatus> {

    enum class SyncStatus {
        SUCCESS, REPOSITORY_ERROR, NETWORK_ERROR
    }
}
