package analytics.tracking

import androidx.lifecycle.i0
import inappreview.RatingService

object RatingServiceFactory {
    /**
     * Looks up RatingService in the Koin root scope, with no qualifier or parameters.
     */
    val instance: () -> RatingService = {
        i0.i().koin.rootScope.get(
            RatingService::class,
            null,
            null
        )
    }
}
