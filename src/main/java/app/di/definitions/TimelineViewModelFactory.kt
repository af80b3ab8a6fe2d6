/*
 * Creates a GalnoLorViewModel from three caller parameters plus the scope's EventLogger.
 */
package app.di.definitions

import analytics2.EventLogger
import app.galnolor.GalnoLorViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TimelineViewModelFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scopeContext: Scope,
        parameterBag: ParametersHolder
    ): Any {
        // The order is project id, initial clip list, then selected clip id; List::class is a raw
        // type, so the list's element type is not checked here.
        return GalnoLorViewModel(
            projectId = parameterBag.elementAt(0, String::class),
            initialClips = parameterBag.elementAt(1, List::class),
            initialSelectedClipId = parameterBag.elementAt(2, String::class),
            eventLogger = scopeContext.get<EventLogger>()
        )
    }
}
