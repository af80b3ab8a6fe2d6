package app.adjust

import app.log.IdRepository
import pico.EventManager

interface AdjustSettings {
    /**
     * Any other value is a non-tester environment; EnvironmentNames maps it to the SDK name.
     */
    val environment: Int                        // 1 marks the tester environment
    val appToken: String                        // Adjust app token
    val secret: AdjustAppSecret                 // Adjust app secret
    val lifecycle: AppLifecycleSource
    val concierge: IdRepository                 // concierge to set custom user ids
    val pico: EventManager                      // to log the Adjust initialisation
    /**
     * Called once on each setup, not cached.
     */
    val bspId: () -> String?                    // BSP id sent as a session parameter
}
