/*
 * Koin definition that builds an ExportAnalyticsTracker around the DebugEventLogger resolved from
 * the calling scope, ignoring the passed parameters.
 */
package app.di.definitions

import analytics.export.ExportAnalyticsTracker
import debugevents.DebugEventLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return ExportAnalyticsTracker(p1.get(DebugEventLogger::class, null, null))
    }
}
