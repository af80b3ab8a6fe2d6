package concierge

import app.concierge.ids.CustomIdStore
import app.concierge.ids.ExternalIdStore
import app.concierge.ids.InternalIdStore
import app.device.ids.CustomIdProvider
import app.editor.action.MediaUtils
import app.log.IdRepository
import base.functional.Either
import base.functional.combineEithers
import com.dormevan.concierge.domain.entities.Id
import concurrency.ParallelJob
import data.origin.ExternalError
import kotlin.reflect.KClass

class ConciergeImpl(
    private val internalIdStore: InternalIdStore,
    private val externalIdStore: ExternalIdStore,
    private val customIdStore: CustomIdStore
) : IdRepository {

    /**
     * Sets are merged, so an id found in more than one store appears once; custom ids are included
     * here but are never warmed up or reset.
     */
    override suspend fun getAllIds(): Set<Id> {
        return internalIdStore.getInternalIds()
            .plus(externalIdStore.getExternalIds())
            .plus(customIdStore.listCustomIds())
    }

    /**
     * Only the internal and external stores are warmed, side by side in one ParallelJob; their two
     * results are folded into one Either.
     */
    override suspend fun fetchCurrentUser(): Either<ExternalError, Unit> {
        val warmUpInternalIds = internalIdStore::warmUp
        val warmUpExternalIds = externalIdStore::warmUp
        val results = MediaUtils.runWhenStarted(ParallelJob(warmUpInternalIds, warmUpExternalIds))
        return results.combineEithers()
    }

    override suspend fun <T : Id.Predefined.Internal> getInternalPredefinedId(type: KClass<T>): Either<ExternalError, T?> {
        return internalIdStore.getInternalIdFor(type)
    }

    override suspend fun <T : Id.Predefined.External> getExternalPredefinedId(type: KClass<T>): Either<ExternalError, T?> {
        return externalIdStore.getExternalIdFor(type)
    }

    /**
     * Internal and external ids are reset together; saved custom ids are left untouched.
     */
    override suspend fun resetUserIds(): Either<ExternalError, Unit> {
        val resetInternalIds = internalIdStore::resetIds
        val resetExternalIds = externalIdStore::resetIds
        val results = MediaUtils.runWhenStarted(ParallelJob(resetInternalIds, resetExternalIds))
        return results.combineEithers()
    }

    override suspend fun getCustomId(id: String): Either<ExternalError, Id.CustomId> {
        return customIdStore.findCustomId(id)
    }

    /**
     * Stores the provider's ids in the custom store, where getCustomId and getAllIds read them.
     */
    override fun setUserAttributes(provider: CustomIdProvider) {
        customIdStore.save(provider)
    }
}
