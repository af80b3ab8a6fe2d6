/*
 * Produces a fresh random UUID string on each call.
 */
package debugevents

import java.util.UUID

internal object RandomIdSupplier : () -> String {
    override fun invoke() = UUID.randomUUID().toString()
}
