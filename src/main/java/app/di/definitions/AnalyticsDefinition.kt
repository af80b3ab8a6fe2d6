package app.di.definitions

import analytics.export.ExportAnalyticsTracker
import debugevents.DebugEventLogger
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AnalyticsDefinition : Function2<Scope, DefinitionParameters, Any?> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Any {
        // ExportAnalyticsTracker gets the DebugEventLogger registered in this scope. Lookup throws
        // if it is absent.
        return ExportAnalyticsTracker(p1.get(DebugEventLogger::class, null, null))
    }
}
