// Plain stand-in for the Adjust SDK's Adjust entry point: the one default instance and session callback parameters, sends nothing.
package com.adjust.sdk

object Adjust {
    private val defaultInstance = AdjustInstance()

    @JvmStatic
    fun getDefaultInstance(): AdjustInstance = defaultInstance

    @JvmStatic
    fun addSessionCallbackParameter(key: String, value: String?) {
        defaultInstance.addSessionCallbackParameter(key, value)
    }
}
