// Plain stand-in for Google Play Billing's AcknowledgePurchaseParams: the token to acknowledge.
package com.android.billingclient.api

class AcknowledgePurchaseParams {
    var purchaseToken: String? = null
}
