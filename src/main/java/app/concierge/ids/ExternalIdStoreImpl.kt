package app.concierge.ids

import base.functional.Either
import com.dormevan.concierge.domain.entities.Id
import data.origin.ExternalError
import kotlin.reflect.KClass

/**
 * The ids other parties hand out. The only one is the advertising id (AAID), which needs Google
 * Play services' ads-identifier library; the build has none, so no external id is known: the
 * list is empty and a lookup answers an EXTERNAL_ID error. Warm-up and reset have nothing to do.
 */
class ExternalIdStoreImpl : ExternalIdStore {
    override suspend fun getExternalIds(): Set<Id.Predefined.External> = emptySet()

    override suspend fun getExternalStatus(): Either<ExternalError, Unit> = Either.Success(Unit)

    override suspend fun <T : Id.Predefined.External> getExternalIdFor(idType: KClass<T>): Either<ExternalError, T> =
        Either.Error(
            ExternalError(
                severity = ExternalError.Severity.NOTICE,
                category = ExternalError.Category.EXTERNAL_ID,
                happenedTimes = 1,
                description = "${idType.simpleName} is not available",
            )
        )

    override suspend fun getExternalState(): Either<ExternalError, Unit> = Either.Success(Unit)
}
