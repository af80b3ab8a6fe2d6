package app.di.definitions

import analytics.tracking.AnalyticsEventTracker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates a new AnalyticsEventTracker that takes no dependencies from the scope.
 */
internal object BundleDefinition : Function2<Scope, DefinitionParameters, Any?> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Any {
        return AnalyticsEventTracker()
    }
}
