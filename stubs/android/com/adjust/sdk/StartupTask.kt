// Plain stand-in for the Adjust SDK's start-up step: runs the actions queued before setup.
package com.adjust.sdk

import android.content.Context

class StartupTask(
    private val instance: AdjustInstance,
    private val context: Context?,
) : Runnable {
    override fun run() {
        val actions = instance.pendingActions ?: return
        instance.pendingActions = null
        actions.forEach { it.run() }
    }
}
