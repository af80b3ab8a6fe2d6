/*
 * Exposes a function that resolves EventManager from Koin's root scope on each call;
 * PicoEventTracker uses it lazily by default.
 */
package analytics.tracking

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import pico.EventManager

@OptIn(KoinInternalApi::class)
object PicoClientFactory {
    val instance: () -> EventManager = {
        GlobalContext.get().scopeRegistry.rootScope.get(
            EventManager::class,
            null,
            null
        )
    }
}
