/*
 * Declares suspending access to predefined external ids: the full set, or one id chosen by its
 * class. It also declares status and state checks, each yielding either an ExternalError or Unit.
 */
package app.concierge.ids

import base.functional.Either
import com.dormevan.concierge.domain.entities.Id
import data.origin.ExternalError
import kotlin.reflect.KClass

interface ExternalIdStore {
    suspend fun getExternalIds(): Set<Id.Predefined.External>

    suspend fun getExternalStatus(): Either<ExternalError, Unit>

    /**
     * The bound limits the requested class to subtypes of Id.Predefined.External, and a successful
     * result is typed as that class.
     */
    suspend fun <T : Id.Predefined.External> getExternalIdFor(idType: KClass<T>):
        Either<ExternalError, T>

    suspend fun getExternalState(): Either<ExternalError, Unit>
}
