package app.device.ids

import base.functional.Either
import com.dormevan.concierge.domain.entities.Id
import data.origin.ExternalError
import kotlin.reflect.KClass

/**
 * Internal id fetcher interface.
 */
interface InternalIdFetcher {

    /**
     * Fetches internal id.
     *
     * @param idClass internal id class.
     * @return internal id value.
     */
    suspend fun <T : Id.Predefined.Internal> fetchId(idClass: KClass<T>): Either<ExternalError, T>
}
