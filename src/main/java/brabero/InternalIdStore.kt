/*
 * Suspending contract for fetching predefined internal ids: one by its class, all at once, or one
 * given id, with failures returned as ExternalError.
 */
package brabero

import base.functional.Either
import com.dormevan.concierge.domain.entities.Id
import data.origin.ExternalError
import kotlin.reflect.KClass as d_2

interface InternalIdStore {
    suspend fun <T : Id.Predefined.Internal> fetchInternal(internalIdClass: d_2<T>): Either<ExternalError, T>
    suspend fun fetchAllInternal(): Either<ExternalError, Unit>
    suspend fun fetchInternalById(internalId: Id.Predefined.Internal): Either<ExternalError, Unit>
}
