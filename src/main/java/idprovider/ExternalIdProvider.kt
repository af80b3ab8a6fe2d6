/*
 * Supplies the advertising id on request. An AdIdClient.Info is read from the injected provider
 * and turned into an AAID whose expiration comes from the injected clock. A failure caught while
 * doing so is reported as a critical ExternalError instead of being thrown. Only the AAID kind is
 * served, and any other requested class throws.
 */
package idprovider

import adid.AdIdClient
import app.device.ids.ExternalIdFetcher
import base.functional.Either
import base.functional.map
import base.functional.mapError
import base.functional.safeCatch
import com.dormevan.concierge.domain.entities.Id
import concurrency.Dispatchers
import data.origin.ExternalError
import kotlin.reflect.KClass
import kotlinx.coroutines.withContext

class ExternalIdProviderImpl(
    private val adInfoProvider: () -> AdIdClient.Info,
    private val timeProvider: () -> Long,
    private val dispatchers: Dispatchers
) : ExternalIdFetcher {
    companion object {
        /**
         * 12 * 60 * 60 * 1000 = 43,200,000, which is added to the clock value to form the
         * expiration.
         */
        private const val ASSUME_MISSING_IDFA_AS_VALID_MILLIS = 12 * 60 * 60 * 1000L
    }

    override suspend fun <T : Id.Predefined.External> provideId(kclass: KClass<T>): Either<ExternalError, T> {
        return when (kclass) {
            // The unchecked cast at the end of this branch is sound because the branch is only
            // taken when kclass is the AAID class.
            Id.Predefined.External.AAID::class -> withContext(dispatchers.unconfined()) {
                safeCatch {
                    val info = adInfoProvider()

                    // With ad tracking limited, the zeroed id is reported instead of the real one.
                    val id = if (info.isLimitAdTrackingEnabled) {
                        "00000000-0000-0000-0000-000000000000"
                    } else {
                        info.id
                    }

                    // Example: a clock value of 1,000 gives an expiration of 43,201,000.
                    val expiration = timeProvider() + ASSUME_MISSING_IDFA_AS_VALID_MILLIS

                    Id.Predefined.External.AAID(id, expiration)
                }.mapError { error ->
                    ExternalError(
                        severity = ExternalError.Severity.CRITICAL,
                        category = ExternalError.Category.EXTERNAL_ID,
                        happenedTimes = 4,
                        description = "Unable to retrieve the AAID.",
                        cause = error
                    )
                }.map { it as T }
            }

            else -> error("Unknown external id: ${kclass.java.name}")
        }
    }
}
