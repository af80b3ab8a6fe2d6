/*
 * Handles Play Billing purchase callbacks: it receives purchase updates, acknowledges purchases
 * not yet acknowledged, and verifies them with a remote service. Verification sends the device's
 * purchase history, plus the new purchase if missing, to the oracle repository with retries. The
 * outcome goes to `purchaseState`, the local purchase store and debug events. `setup` must run
 * first: it starts the billing connection with this object as both listeners, then re-runs any
 * verification the local store marks as pending. `readyFlow` combines the pending-verification
 * flag with the service's subscription list.
 */
package app.monopoly

import android.content.Context
import android.util.Log
import app.util.AppUtils.describeNetworkError
import com.android.billingclient.api.Purchase
import com.dormevan.base.networking.NetworkError
import com.dormevan.oracle.api.ErrorResponse
import com.dormevan.oracle.api.OracleService
import app.debug.event.report
import app.debug.event.withLabel
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import concurrency.DispatcherProvider
import debug.event.DebugEventSink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.collections.listOf as listOfElements
import qe.AnalyticsTracker
import network.Result as NetworkResult
import app.oracle.api.OracleClient
import z3.retryWithBackoff

class MonopolyImpl(context: Context,
    private val oracleService: OracleClient,
    private val analytics: AnalyticsTracker?,
    private val billing: BillingClientApi,
    private val config: DispatcherProvider,
    private val localStore: PurchaseActions,
    sink: DebugEventSink
) : BillingStateFlows, PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {
    /**
     * All reports in this class go through this labelled sink.
     */
    private val eventLogger = sink.withLabel("monopoly")
    /**
     * Each purchase update launches work in this scope, so verifications run off the billing
     * callback thread and are not cancelled here.
     */
    private val coroutineScope = CoroutineScope(config.defaultDispatcher())
    /**
     * Serializes `connect`, so concurrent purchase handlers query billing readiness one at a time;
     * it does not cover the verification that follows.
     */
    private val connectMutex = Mutex()
    /**
     * Starts as UNDEFINED and is overwritten by the cancel, error and verified paths below.
     */
    private val purchaseState = MutableStateFlow(PurchaseResult.UNDEFINED)
    /**
     * Null until `setConnected` writes it; a true value alone makes `readyFlow` emit true.
     */
    private val hasPendingPurchaseVerification = MutableStateFlow<Boolean?>(null)
    /**
     * Lazy, so the combined flow is built on first use. It emits true if the flag is true or setup
     * lists any active subscription id; a null setup or `me` counts as empty. Example: flag null
     * and ids ["a"] gives true; flag false and no setup gives false.
     */
    private val readyFlow: Flow<Boolean> by lazy {
        combine(
            oracleService.safeSetup,
            hasPendingPurchaseVerification
        ) { setup, hasPending ->
            hasPending == true || setup?.me?.activeSubscriptionsIds.orEmpty().isNotEmpty()
        }
    }

    /**
     * The `connect` result is ignored here; the pending check runs only after it returns.
     */
    override fun setup() {
        billing.startConnection(this, this, null)
        coroutineScope.launch {
            connect()
            checkHasPendingPurchaseVerification()
        }
    }

    /**
     * Hands out the same mutable flow that `setConnected` writes, so callers can also set it
     * directly.
     */
    override fun getConnectionFlow(): MutableStateFlow<Boolean?> {
        return hasPendingPurchaseVerification
    }

    override fun getPurchaseFlow(): Flow<Boolean> {
        return readyFlow
    }

    /**
     * Code 0 is success; any other code is only logged, and `purchaseState` is not changed.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode != 0) {
            Log.d("monopoly", billingResult.debugMessage)
        } else {
            Log.d("monopoly", "purchase acknowledge success")
        }
    }

    /**
     * Reads `setup.value` directly, unlike `readyFlow`, which uses `safeSetup`.
     */
    override fun getSkus(): List<String> {
        return oracleService.setup.value
            .me
            .activeSubscriptionsIds
    }

    override fun setConnected(connected: Boolean?) {
        hasPendingPurchaseVerification.value = connected
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Branch order matters: code 0 with a null list misses the first branch and lands in the
        // error branch, named "OK".
        when {
            billingResult.responseCode == 0 && purchases != null -> {
                Log.d("monopoly", "onPurchasesUpdated OK")
                eventLogger.report(
                    listOfElements("purchase", "update", "success"),
                    message = "Purchases correctly updated."
                )
                // Each purchase gets its own coroutine, so verifications may overlap and finish in
                // any order.
                val iterator = purchases.iterator()
                while (iterator.hasNext()) {
                    val it = iterator.next()
                    coroutineScope.launch {
                        handlePurchase(it)
                    }
                }
            }
            // A cancel sets USER_CANCELLED and starts no verification.
            billingResult.responseCode == 1 -> {
                Log.d("monopoly", "onPurchasesUpdated USER_CANCELED")
                eventLogger.report(
                    listOfElements("purchase", "update", "userCanceled"),
                    message = "The user canceled a purchase."
                )
                this.purchaseState.value =
                    PurchaseResult.USER_CANCELLED
            }
            else -> {
                // Reports severity 2 with the numeric code as a string and a readable name; codes
                // outside -3..8 are named UNKNOWN.
                eventLogger.report(
                    listOfElements("purchase", "update", "failed"),
                    2,
                    "A purchase encountered an error.",
                    billingResult.responseCode.toString(),
                    mapOf(
                        "debugMessage" to billingResult.debugMessage,
                        "errorName" to when (billingResult.responseCode) {
                            -3 -> "SERVICE_TIMEOUT"
                            -2 -> "FEATURE_NOT_SUPPORTED"
                            -1 -> "SERVICE_DISCONNECTED"
                            0 -> "OK"
                            1 -> "USER_CANCELED"
                            2 -> "SERVICE_UNAVAILABLE"
                            3 -> "BILLING_UNAVAILABLE"
                            4 -> "ITEM_UNAVAILABLE"
                            5 -> "DEVELOPER_ERROR"
                            6 -> "ERROR"
                            7 -> "ITEM_ALREADY_OWNED"
                            8 -> "ITEM_NOT_OWNED"
                            else -> "UNKNOWN"
                        }
                    )
                )
                purchaseState.value =
                    PurchaseResult.ERROR
                Log.d("monopoly", "onPurchasesUpdated error " + billingResult.debugMessage)
            }
        }
    }

    /**
     * Passing null means "re-verify the stored history only": a failed connect does not abort, and
     * errors leave `purchaseState` unchanged.
     */
    internal suspend fun checkHasPendingPurchaseVerification() {
        if (!localStore.hasPendingPurchaseVerification()) {
            return
        } else {
            verifyPurchases(null as OracleService.Purchases.Purchase?)
        }
    }

    /**
     * Returns true at once if billing is ready; otherwise it returns `isFeatureSupported()`,
     * evaluated while holding the mutex.
     */
    suspend fun connect(): Boolean {
        return connectMutex.withLock {
            if (billing.isReady()) {
                true
            } else {
                billing.isFeatureSupported()
            }
        }
    }

    /**
     * When not connected, the purchase is neither acknowledged nor verified; the store is told
     * verification failed, and the state becomes ERROR.
     */
    internal suspend fun handlePurchase(purchase: Purchase) {
        if (!connect()) {
            localStore.purchaseVerificationFailed()
            eventLogger.report(
                listOfElements("purchase", "acknowledge", "failed", "notConnected"),
                3,
                "Received a new purchase to acknowledge but wasn't able to connect."
            )
            purchaseState.value =
                PurchaseResult.ERROR
        } else {
            // The default of true treats a JSON without "acknowledged" as already acknowledged, so
            // no acknowledgement is sent.
            if (!purchase.originalJson.optBoolean("acknowledged", true)) {
                // Uses "token", falling back to "purchaseToken"; the record built below uses the
                // same lookup.
                val token: String = purchase.originalJson.optString(
                    "token", purchase.originalJson.optString("purchaseToken")
                ) ?: throw IllegalArgumentException("Purchase token must be set")
                val acknowledgePurchaseParams = AcknowledgePurchaseParams()
                acknowledgePurchaseParams.purchaseToken = token
                // The result arrives later in `onAcknowledgePurchaseResponse`; verification below
                // does not wait for it.
                this.billing
                    .acknowledgePurchase(acknowledgePurchaseParams, this)
            }
            val ociPurchase: OracleService.Purchases.Purchase =
                OracleService.Purchases.Purchase(
                    purchase.originalJson.optString("orderId"),
                    purchase.originalJson.optString("packageName"),
                    purchase.originalJson.optString("productId"),
                    purchase.originalJson.optLong("purchaseTime"),
                    purchase.originalJson.optString(
                        "token", purchase.originalJson.optString("purchaseToken")
                    )
                )
            verifyPurchases(ociPurchase)
        }
    }

    suspend fun verifyPurchases(purchase: OracleService.Purchases.Purchase?) {
        // Only a new purchase aborts on a failed connect; the pending re-check (null) still
        // queries history and verifies.
        if (!connect() && purchase != null) {
            this.eventLogger
                .report(
                    listOfElements(
                        "purchase",
                        "verification",
                        "failed",
                        "notConnected"
                    ),
                    2,
                    "Received a new purchase to verify but wasn't able to connect."
                )
            purchaseState.value =
                PurchaseResult.ERROR
        } else {
            // If the queried history lacks the new purchase's token, the purchase is appended, so
            // the server always sees it.
            val history = this.billing.queryPurchases().toMutableList()
            if (purchase != null && history.none { it.purchaseToken == purchase.purchaseToken }) {
                Log.e("Monopoly", "Missing last purchase from purchase history. Adding it.")
                eventLogger.report(
                    listOfElements(
                        "purchase",
                        "verification",
                        "failed",
                        "missingOldPurchase"
                    ),
                    3,
                    "Missing last purchase from purchase history."
                )
                history.add(purchase)
            }


            // Retries the verify request up to 3 times, starting at a 500 ms delay, as the retry
            // helper's parameters specify.
            val response = retryWithBackoff(
                maxRetries = 3,
                initialDelay = 500L,
                action = {
                    this@MonopolyImpl.oracleService.repository.verify(OracleService.Purchases.VerifyPurchasesRequest(history))
                },
                shouldRetry = { result -> result is NetworkResult.ResultSuccess }
            )

            // Success marks the store verified and falls through to the success reporting below;
            // an error is handled and returns.
            when(response) {
                is NetworkResult.ResultSuccess -> localStore.purchaseVerificationSucceeded()
                is NetworkResult.ResultError -> {
                    // Only a new purchase surfaces ERROR; a background re-check fails silently in
                    // `purchaseState`.
                    if (purchase != null) {
                        purchaseState.value =
                            PurchaseResult.ERROR
                    }

                    // Both stay null unless the error is an HTTP error; the error code also needs
                    // a body.
                    val httpCode = (response.error as? NetworkError.HttpError)?.code
                    val errorCode = ((response.error as? NetworkError.HttpError)?.body as ErrorResponse?)?.errorCode

                    // HTTP 400 with error code 128 means the purchases themselves are invalid
                    val shouldRestorePurchases = httpCode != 400 || errorCode != 128

                    // True unless both values match. Example: 400 with code 127, or any 500, takes
                    // the generic-failure branch.
                    if (shouldRestorePurchases) {
                        val additionalData = mutableMapOf<String, Any>(
                                "errorDescription" to describeNetworkError(response.error)
                        )

                        // Null product ids are skipped but still use up their index: ids ["a",
                        // null, "b"] give keys ExistingProductId0 and ExistingProductId2.
                        history.forEachIndexed { index, item ->
                            additionalData["ExistingProductId$index"] = item.productId ?: return@forEachIndexed
                        }

                        purchase?.let { purchase ->
                            purchase.productId?.let {
                                additionalData["productId"] = it
                            }
                        }

                        httpCode?.let {
                            additionalData["httpCode"] = it
                        }
                        errorCode?.let {
                            additionalData["errorCode"] = it
                        }

                        this@MonopolyImpl.eventLogger.report(
                                listOfElements("purchase", "verification", "failed", "genericError"),
                                2,
                                "Monopoly was not able to verify a purchase. ",
                                info = additionalData
                        )

                        // Generic failures mark verification failed in the store, unlike invalid
                        // purchases, which refresh it.
                        localStore.purchaseVerificationFailed()
                    } else {
                        // Same details as the generic branch, but the new purchase's id goes under
                        // "newProductId".
                        val additionalData = mutableMapOf<String, Any>(
                                "errorDescription" to describeNetworkError(response.error)
                        )

                        history.forEachIndexed { index, item ->
                            additionalData["ExistingProductId$index"] = item.productId ?: return@forEachIndexed
                        }

                        purchase?.let {
                            it.productId?.let { productId ->
                                additionalData["newProductId"] = productId
                            }
                        }

                        this@MonopolyImpl.eventLogger.report(
                                listOfElements("purchase", "verification", "failed", "invalidPurchases"),
                                2,
                                "Monopoly encountered invalid purchases. ",
                                info = additionalData
                        )

                        // Invalid purchases lead to a store refresh rather than a failure mark.
                        localStore.refreshState()
                    }
                    // Returning here skips the success report and the analytics event.
                    return
                }
            }

            // Only a new purchase is reported and set to PURCHASED; a pending re-check changes no
            // state on success.
            if (purchase != null) {
                eventLogger.report(
                    listOfElements("purchase", "verification", "success"),
                    3,
                    "Verified a new purchase.",
                    info = mutableMapOf<String, String>().apply {
                        purchase.productId?.let {
                            this["productId"] = it
                        }
                    }
                )
                purchaseState.value = PurchaseResult.PURCHASED
            }
            // The cast holds because the error branch returned. "subscription_started" is logged
            // only if the server's active subscriptions include this product, and only when
            // analytics is present.
            if (purchase != null && (response as NetworkResult.ResultSuccess).value
                    .me
                    .activeSubscriptionsIds
                    .contains(purchase.productId)) {
                analytics?.log("subscription_started")
            }
        }
    }
}
