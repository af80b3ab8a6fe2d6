package app.device.ids

import base.functional.Either
import com.dormevan.concierge.domain.entities.Id
import data.origin.ExternalError
import kotlin.reflect.KClass

/**
 * External id fetcher interface.
 */
interface ExternalIdFetcher {

    /**
     * Fetches external id.
     *
     * @param idClass external id class.
     * @return external id value.
     */
    suspend fun <T : Id.Predefined.External> fetchId(idClass: KClass<T>): Either<ExternalError, T?>
}
