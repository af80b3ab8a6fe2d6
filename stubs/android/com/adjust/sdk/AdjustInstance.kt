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
     * Handed to the handler once it exists; queued until then.
     */
    fun addSessionCallbackParameter(key: String, value: String?) {
        if (value == null) {
            AdjustFactory.getLogger().error("Session Callback parameter value is null")
            return
        }
        if (handler != null) {
            handler?.addSessionCallbackParameter(key, value)
        } else {
            val actions = pendingActions ?: mutableListOf<Runnable>().also { pendingActions = it }
            actions.add(Runnable { handler?.addSessionCallbackParameter(key, value) })
        }
    }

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
