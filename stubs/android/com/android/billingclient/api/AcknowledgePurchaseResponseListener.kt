// Plain stand-in for Google Play Billing's AcknowledgePurchaseResponseListener.
package com.android.billingclient.api

interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}
