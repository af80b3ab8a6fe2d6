/*
 * Returns a new random version 4 UUID string on every call, as an injectable function.
 */
package app.device.ids

import java.util.UUID

object RandomUuidProvider : () -> String {

    override fun invoke(): String {
        return UUID.randomUUID().toString()
    }
}
