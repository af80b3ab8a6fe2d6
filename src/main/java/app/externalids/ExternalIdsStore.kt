/*
 * Declares suspending reads and writes of predefined external ids, keyed by their class. Each call
 * returns an Either with an ExternalError on the left side.
 */
package app.externalids

import base.functional.Either
import com.dormevan.concierge.domain.entities.Id
import data.origin.ExternalError
import kotlin.reflect.KClass

internal interface ExternalIdsStore {

    suspend fun <T : Id.Predefined.External> fetchExternalId(externalIdClass: KClass<T>): Either<ExternalError, T?>

    suspend fun <T : Id.Predefined.External> saveExternalId(externalId: KClass<T>?): Either<ExternalError, Unit>

    suspend fun saveSingleExternalId(externalId: Id.Predefined.External?): Either<ExternalError, Unit>
}
