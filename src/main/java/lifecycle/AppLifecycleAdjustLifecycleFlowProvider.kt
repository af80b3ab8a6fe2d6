/*
 * Turns the activity tracker's resumed flag into the lifecycle event flow that the adjust source
 * expects.
 */
package lifecycle

import activitytracking.ActivityState
import app.adjust.AppLifecycleSource
import app.adjust.AppLifecycleSource.AppLifecycleEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AppLifecycleAdjustLifecycleFlowProvider(
    appLifecycleObserver: ActivityState,
) : AppLifecycleSource {

    override val events: Flow<AppLifecycleEvent> =
        appLifecycleObserver.observeResumed().map {
            // true maps to ON_RESUME and false to ON_PAUSE; no other event is emitted.
            if (it) AppLifecycleEvent.ON_RESUME else AppLifecycleEvent.ON_PAUSE
        }
}
