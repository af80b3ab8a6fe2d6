/*
 * Maps the activity tracker's foreground flow to session phases, START when foregrounded and END
 * otherwise; the getter builds a fresh mapped flow on each access.
 */
package app.ramen

import activitytracking.ActivityState
import analytics.PhaseSource
import analytics.PhaseSource.Phase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LifecycleSessionProvider(
    private val appLifecycleObserver: ActivityState,
) : PhaseSource {
    override val phaseFlow: Flow<Phase>
        get() = appLifecycleObserver.observeForeground()
            .map { foreground ->
                when {
                    foreground -> Phase.START
                    else -> Phase.END
                }
            }
}
