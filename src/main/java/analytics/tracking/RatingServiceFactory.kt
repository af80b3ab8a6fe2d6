/*
 * Exposes a function that resolves RatingService from Koin's root scope on each call;
 * RatingRequestHandler uses it by default.
 */
package analytics.tracking

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import inappreview.RatingService

@OptIn(KoinInternalApi::class)
object RatingServiceFactory {
    val instance: () -> RatingService = {
        GlobalContext.get().scopeRegistry.rootScope.get(
            RatingService::class,
            null,
            null
        )
    }
}
