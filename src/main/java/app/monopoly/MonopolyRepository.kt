/*
 * Keeps one purchase-failed flag in a PrefsStore; refreshState and a successful verification clear
 * it, and a failed one sets it.
 */
package app.monopoly

import app.storage2.PrefsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MonopolyRepositoryImpl(
    private val cache : PrefsStore,
) : PurchaseActions {


    val purchaseFailedKey = PrefsStore.PrefKey<Boolean>("purchaseFailedKey")
    override suspend fun refreshState(

    ) {

        with(cache) {
            // Written without switching dispatcher, unlike the other three methods.
            put(purchaseFailedKey, false)
        }
    }

    override suspend fun hasPendingPurchaseVerification(

    ): Boolean = withContext(Dispatchers.Default) {

        // A missing entry reads as null and counts as no pending verification.
        with(cache) { get(purchaseFailedKey) } ?: false
    }


    override suspend fun purchaseVerificationFailed(

    ) = withContext(Dispatchers.Default) {

            with(cache) { put(purchaseFailedKey, true) }
    }

    override suspend fun purchaseVerificationSucceeded(

    ) = withContext(Dispatchers.Default) {

           with(cache) { put(purchaseFailedKey, false) }

    }

}
