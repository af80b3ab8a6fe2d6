package app.debuglog

import java.util.UUID

/**
 * Generates a new random UUID string.
 */
internal object SessionIdGenerator : () -> String {

    /**
     * Each call yields a new random version-4 UUID string.
     */
    override fun invoke(): String = UUID.randomUUID().toString()
}
