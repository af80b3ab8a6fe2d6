/*
 * Gates messages by enum order, passing to write only those at or above level.
 */
package app.log2

abstract class Logger2(var level: LogLevel) {

    fun debug(msg: String) {
        log(LogLevel.DEBUG, msg)
    }

    fun log(msgLevel: LogLevel, message: String) {
        if (level <= msgLevel) {
            write(msgLevel, message)
        }
    }

    fun isEnabled(msgLevel: LogLevel): Boolean {
        return level <= msgLevel
    }

    /**
     * Called only after the level check passes.
     */
    abstract fun write(msgLevel: LogLevel, message: String)
}
