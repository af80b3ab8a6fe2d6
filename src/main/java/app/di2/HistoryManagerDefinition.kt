package app.di2

import analytics2.EventLogger
import app.timeline.history.TimelineHistoryManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * TimelineHistoryManager is bound as ProjectHistoryManager for VeltatixProjectManager; EventLogger
 * is its only dependency.
 */
internal object HistoryManagerDefinition : (Scope, ParametersHolder) -> TimelineHistoryManager {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): TimelineHistoryManager = TimelineHistoryManager(
        eventLogger = scope.get(EventLogger::class, null, null),
    )
}
