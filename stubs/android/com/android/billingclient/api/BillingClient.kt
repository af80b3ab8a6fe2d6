// Plain stand-in for the Google Play Billing client: no store, answers unpaid (no purchases) unless a test sets purchases.
package com.android.billingclient.api

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Connects at once and lists no purchases, so the app sees an unpaid user. Only a test's own call
 * to [setTestPurchases] gives it purchases. Acknowledging always succeeds and marks the purchase's
 * JSON as acknowledged.
 */
class BillingClient {
    @Volatile
    private var ready = false
    private var purchasesUpdatedListener: PurchasesUpdatedListener? = null

    /**
     * Keeps the listener for purchase updates; the acknowledge listener is given again with each
     * acknowledgement, and [onConnected] (if any) runs once connected.
     */
    fun startConnection(
        purchasesUpdatedListener: PurchasesUpdatedListener,
        acknowledgeListener: AcknowledgePurchaseResponseListener,
        onConnected: (() -> Unit)?,
    ) {
        this.purchasesUpdatedListener = purchasesUpdatedListener
        ready = true
        clients.add(this)
        onConnected?.invoke()
    }

    fun isReady(): Boolean = ready

    /**
     * Connects if not yet connected; there is no store to fail, so this is always true.
     */
    fun isFeatureSupported(): Boolean {
        ready = true
        return true
    }

    fun acknowledgePurchase(
        params: AcknowledgePurchaseParams,
        listener: AcknowledgePurchaseResponseListener,
    ) {
        testPurchases
            .filter { it.originalJson.optString("purchaseToken") == params.purchaseToken }
            .forEach { it.originalJson.put("acknowledged", true) }
        listener.onAcknowledgePurchaseResponse(BillingResult(OK, ""))
    }

    /**
     * Empty unless a test has set purchases.
     */
    fun queryPurchases(): List<Purchase> = testPurchases.toList()

    companion object {
        const val OK = 0

        private val testPurchases = CopyOnWriteArrayList<Purchase>()
        private val clients = CopyOnWriteArrayList<BillingClient>()

        /**
         * Test-only: the purchases every client lists from now on (an empty list goes back to
         * unpaid). Connected clients are told at once, as after a purchase.
         */
        @JvmStatic
        fun setTestPurchases(purchases: List<Purchase>) {
            testPurchases.clear()
            testPurchases.addAll(purchases)
            clients.forEach {
                it.purchasesUpdatedListener?.onPurchasesUpdated(BillingResult(OK, ""), purchases.toMutableList())
            }
        }
    }
}
