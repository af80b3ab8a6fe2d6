package app.errors

import android.util.Log
import app.logging.DebugErrorInfo

/**
 * Reports failures of the debug-event pipeline itself. They cannot go through the pipeline, so
 * they are written to the Android log at their level.
 */
object ErrorReporter {
    fun report(error: DebugErrorInfo) {
        val message = "${error.emitter} (${error.code}): ${error.message}"
        when (error.level) {
            DebugErrorInfo.Level.INFO -> Log.i(error.emitter, message, error.throwable)
            DebugErrorInfo.Level.WARNING -> Log.w(error.emitter, message, error.throwable)
            DebugErrorInfo.Level.ERROR -> Log.e(error.emitter, message, error.throwable)
        }
    }
}
