/*
 * Declares suspending access to predefined internal ids: the full set, or one id chosen by its
 * class. It also declares status and state checks, each yielding either an ExternalError or Unit.
 */
package app.concierge.ids

import base.functional.Either
import com.dormevan.concierge.domain.entities.Id
import data.origin.ExternalError
import kotlin.reflect.KClass

interface InternalIdStore {
    suspend fun getInternalIds(): Set<Id.Predefined.Internal>
    suspend fun getInternalStatus(): Either<ExternalError, Unit>
    /**
     * The bound limits the requested class to subtypes of Id.Predefined.Internal, and a successful
     * result is typed as that class.
     */
    suspend fun <T : Id.Predefined.Internal> getInternalIdFor(idType: KClass<T>):
        Either<ExternalError, T>

    suspend fun getInternalState(): Either<ExternalError, Unit>
}
