// Plain stand-in for the Adjust SDK's AdjustFactory: gives the logger, which writes to the Android log.
package com.adjust.sdk

import android.util.Log

object AdjustFactory {
    /**
     * State shared by the SDK's parts; the stand-in has none.
     */
    @JvmStatic
    val sharedState: Any? = null

    private val logger = Logger()

    @JvmStatic
    fun getLogger(): Logger = logger

    class Logger {
        fun error(message: String) {
            Log.e("Adjust", message)
        }
    }
}
