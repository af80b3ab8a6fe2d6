package analytics.tracking

import androidx.lifecycle.i0
import pico.EventManager

object PicoClientProvider {
    /**
     * Looks up EventManager in the Koin root scope, with no qualifier or parameters.
     */
    val instance: () -> EventManager = {
        i0.i().koin.rootScope.get(
            EventManager::class,
            null,
            null
        )
    }
}
