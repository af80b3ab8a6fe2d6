/*
 * Produces random version 4 UUID strings as unique identifiers.
 */
package app.storage

import java.util.UUID
import memo.UniqueIdProvider

class UuidGenerator : UniqueIdProvider {
    override fun generate(): String {
        return UUID.randomUUID().toString()
    }
}
