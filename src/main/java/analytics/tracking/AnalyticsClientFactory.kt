/*
 * Exposes a function that looks up the AnalyticsClient in Koin's root scope on each call, giving
 * null when none is registered.
 */
package analytics.tracking

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import metrics.AnalyticsClient

@OptIn(KoinInternalApi::class)
object AnalyticsClientFactory {
    val instance: () -> AnalyticsClient? = {
        GlobalContext.get().scopeRegistry.rootScope.getOrNull(
            AnalyticsClient::class,
            null,
            null
        )
    }
}
