/*
 * Declares the billing calls that purchase handling needs and implements them on a BillingClient.
 * Every method except queryPurchases passes its arguments and result through unchanged.
 * queryPurchases maps each client purchase, in the client's order, to one backend purchase record
 * built from fields of its original JSON.
 */
package app.monopoly

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import com.dormevan.oracle.api.OracleService

/**
 * The store's billing client as MonopolyImpl uses it; purchases are listed in the form the backend
 * verifies.
 */
interface BillingClientApi {
    /**
     * onConnected may be null, and it goes to the client together with both listeners.
     */
    fun startConnection(
        purchasesUpdatedListener: PurchasesUpdatedListener,
        acknowledgeListener: AcknowledgePurchaseResponseListener,
        onConnected: (() -> Unit)?,
    )

    fun isReady(): Boolean

    fun isFeatureSupported(): Boolean

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener)

    fun queryPurchases(): List<OracleService.Purchases.Purchase>
}

/**
 * [BillingClientApi] on the Play [BillingClient]; each purchase's fields are read from its JSON, the
 * token from "token" or else "purchaseToken".
 */
class BillingClientApiImpl(private val client: BillingClient = BillingClient()) : BillingClientApi {
    override fun startConnection(
        purchasesUpdatedListener: PurchasesUpdatedListener,
        acknowledgeListener: AcknowledgePurchaseResponseListener,
        onConnected: (() -> Unit)?,
    ) = client.startConnection(purchasesUpdatedListener, acknowledgeListener, onConnected)

    override fun isReady(): Boolean = client.isReady()

    override fun isFeatureSupported(): Boolean = client.isFeatureSupported()

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
        client.acknowledgePurchase(params, listener)

    /**
     * No field is required here. A purchase whose JSON holds only purchaseToken "abc" maps to
     * token "abc": the outer read finds no "token" key and returns the inner read's value. Its
     * other text fields come back empty, and purchaseTime comes back as 0.
     */
    override fun queryPurchases(): List<OracleService.Purchases.Purchase> =
        client.queryPurchases().map {
            val json = it.originalJson
            OracleService.Purchases.Purchase(
                json.optString("orderId"),
                json.optString("packageName"),
                json.optString("productId"),
                json.optLong("purchaseTime"),
                json.optString("token", json.optString("purchaseToken")),
            )
        }
}
