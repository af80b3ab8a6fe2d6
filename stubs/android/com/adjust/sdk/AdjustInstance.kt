// Plain stand-in for the Adjust SDK's AdjustInstance: holds the handler once set up, tracks nothing.
package com.adjust.sdk

/**
 * The one registry of the SDK: the handler after setup, and the actions queued before it.
 */
class AdjustInstance {
    var handler: ActivityHandler? = null
    var pendingActions: MutableList<Runnable>? = null
    var pushToken: String? = null

    fun hasHandler(): Boolean = handler != null

    /**
     * False, with an error logged for [action], when there is no handler yet.
     */
    fun checkHandler(action: String): Boolean {
        if (handler == null) {
            AdjustFactory.getLogger().error("Adjust not initialized, can't perform $action")
            return false
        }
        return true
    }
}
