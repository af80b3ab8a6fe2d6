/*
 * Supplies an id by passing the held context to DeviceIdentity.readId on each invoke and returning
 * its nullable result unchanged.
 */
package app.device.ids

import android.content.Context
import identity.DeviceIdentity

class ContextIdProvider(private val context: Context) : () -> String? {

    override fun invoke(): String? {
        return DeviceIdentity.readId(context)
    }

}
