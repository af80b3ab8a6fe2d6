/*
 * Suspending contract for fetching predefined external ids: one by its class, all at once, or one
 * given id, with failures returned as ExternalError.
 */
package brabero

import base.functional.Either
import com.dormevan.concierge.domain.entities.Id
import data.origin.ExternalError
import kotlin.reflect.KClass as d_2

interface ExternalIdStore {
    suspend fun <T : Id.Predefined.External> fetchExternal(externalIdClass: d_2<T>): Either<ExternalError, T>
    suspend fun fetchAllExternal(): Either<ExternalError, Unit>
    suspend fun fetchExternalById(externalId: Id.Predefined.External): Either<ExternalError, Unit>
}
