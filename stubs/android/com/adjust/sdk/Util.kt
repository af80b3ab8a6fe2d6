// Plain stand-in for the Adjust SDK's Util: string formatting and a background runner.
package com.adjust.sdk

import java.util.Locale
import java.util.concurrent.Executors

object Util {
    private val background = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun formatString(format: String, vararg args: Any?): String = String.format(Locale.US, format, *args)

    @JvmStatic
    fun runInBackground(task: Runnable) {
        background.execute(task)
    }
}
