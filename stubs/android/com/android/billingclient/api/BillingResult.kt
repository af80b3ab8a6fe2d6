// Plain stand-in for Google Play Billing's BillingResult: a response code and a debug message.
package com.android.billingclient.api

/**
 * responseCode 0 is OK and 1 is user cancelled, as in the real library.
 */
class BillingResult(
    val responseCode: Int,
    val debugMessage: String,
)
