package app.monopoly

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The billing state Ramen hands out as its monopoly: the pending-verification flag, whether the
 * user is a purchaser, and the subscriptions the backend knows.
 */
interface BillingStateFlows {
    /** Connects to the billing service and checks any purchase still to verify. */
    fun setup()

    fun getConnectionFlow(): MutableStateFlow<Boolean?>

    fun getPurchaseFlow(): Flow<Boolean>

    fun getSkus(): List<String>

    fun setConnected(connected: Boolean?)
}
