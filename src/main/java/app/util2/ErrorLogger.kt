package app.util2

import android.util.Log

/**
 * Logs an error that is handled and swallowed by the caller.
 */
object ErrorLogger {
    private const val TAG = "ErrorLogger"

    @JvmStatic
    fun logError(message: String, error: Throwable) {
        Log.w(TAG, message, error)
    }
}
