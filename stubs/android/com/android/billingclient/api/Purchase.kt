// Plain stand-in for Google Play Billing's Purchase: holds the purchase JSON.
package com.android.billingclient.api

import org.json.JSONObject

/**
 * Unlike the real library, whose originalJson is a String, the JSON is kept as the JSONObject the
 * app reads ("orderId", "packageName", "productId", "purchaseTime", "purchaseToken",
 * "acknowledged").
 */
class Purchase(val originalJson: JSONObject) {
    constructor(json: String) : this(JSONObject(json))
}
