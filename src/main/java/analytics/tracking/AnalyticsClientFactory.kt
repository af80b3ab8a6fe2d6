package analytics.tracking

import androidx.lifecycle.i0
import metrics.AnalyticsClient

object AnalyticsClientFactory {
    /**
     * Looks up AnalyticsClient in the Koin root scope, with no qualifier or parameters.
     */
    val instance: () -> AnalyticsClient = {
        i0.i().koin.rootScope.get(
            AnalyticsClient::class,
            null,
            null
        )
    }
}
