// Plain stand-in for the Adjust SDK's push-token step: keeps the token in memory, sends nothing.
package com.adjust.sdk

import android.content.Context

class PushTokenTask(
    private val instance: AdjustInstance,
    private val context: Context?,
    private val token: String,
) : Runnable {
    override fun run() {
        instance.pushToken = token
    }
}
