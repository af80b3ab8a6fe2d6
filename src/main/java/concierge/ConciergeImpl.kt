/*
 * Implements IdRepository by delegating to an internal, an external and a custom id store.
 * Single-id lookups go straight to the matching store. getAllIds merges the ids from all three
 * stores into one set. fetchCurrentUser and resetUserIds each run one internal-store call and one
 * external-store call concurrently and combine the two Either results. The custom store is used
 * only by getAllIds, getCustomId and setUserAttributes.
 */
package concierge

import app.concierge.ids.CustomIdStore
import app.concierge.ids.ExternalIdStore
import app.concierge.ids.InternalIdStore
import app.device.ids.CustomIdProvider
import app.log.IdRepository
import base.functional.Either
import base.functional.combineEithers
import com.dormevan.concierge.domain.entities.Id
import data.origin.ExternalError
import kotlin.reflect.KClass
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class ConciergeImpl(
    private val internalIdStore: InternalIdStore,
    private val externalIdStore: ExternalIdStore,
    private val customIdStore: CustomIdStore
) : IdRepository {

    override suspend fun getAllIds(): Set<Id> {
        return internalIdStore.getInternalIds()
            .plus(externalIdStore.getExternalIds())
            .plus(customIdStore.listCustomIds())
    }

    /**
     * Only the internal and external stores are warmed, side by side; their two results are
     * folded into one Either.
     */
    override suspend fun fetchCurrentUser(): Either<ExternalError, Unit> {
        val warmUpInternalIds = internalIdStore::getInternalStatus
        val warmUpExternalIds = externalIdStore::getExternalStatus
        // coroutineScope returns only after both async calls finish; if either one throws, the
        // other is cancelled and the exception propagates instead of an Either.
        val results = coroutineScope {
            listOf(async { warmUpInternalIds() }, async { warmUpExternalIds() }).awaitAll()
        }
        return results.combineEithers()
    }

    override suspend fun <T : Id.Predefined.Internal> getInternalPredefinedId(type: KClass<T>): Either<ExternalError, T?> {
        return internalIdStore.getInternalIdFor(type)
    }

    override suspend fun <T : Id.Predefined.External> getExternalPredefinedId(type: KClass<T>): Either<ExternalError, T?> {
        return externalIdStore.getExternalIdFor(type)
    }

    override suspend fun resetUserIds(): Either<ExternalError, Unit> {
        val resetInternalIds = internalIdStore::getInternalState
        val resetExternalIds = externalIdStore::getExternalState
        // Same concurrent pattern as fetchCurrentUser, here with the state calls; awaitAll keeps
        // the internal result first and the external result second.
        val results = coroutineScope {
            listOf(async { resetInternalIds() }, async { resetExternalIds() }).awaitAll()
        }
        return results.combineEithers()
    }

    override suspend fun getCustomId(id: String): Either<ExternalError, Id.CustomId> {
        return customIdStore.findCustomId(id)
    }

    override fun setUserAttributes(provider: CustomIdProvider) {
        customIdStore.save(provider)
    }
}
