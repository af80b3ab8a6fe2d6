/*
 * Exposes app resume and pause events as a flow for listeners.
 */
package app.adjust

import kotlinx.coroutines.flow.Flow

interface AppLifecycleSource {
    val events: Flow<AppLifecycleEvent>

    enum class AppLifecycleEvent {
        ON_RESUME,
        ON_PAUSE,
    }
}
