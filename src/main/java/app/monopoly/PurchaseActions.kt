package app.monopoly

/**
 * The locally kept outcome of purchase verification: whether a verification is still pending
 * (the last one failed), and its updates.
 */
interface PurchaseActions {
    suspend fun refreshState()

    suspend fun hasPendingPurchaseVerification(): Boolean

    suspend fun purchaseVerificationFailed()

    suspend fun purchaseVerificationSucceeded()
}
