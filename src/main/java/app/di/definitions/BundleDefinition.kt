/*
 * Creates a fresh AnalyticsEventTracker with no dependencies; neither the scope nor the passed
 * parameters are used.
 */
package app.di.definitions

import analytics.tracking.AnalyticsEventTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BundleDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return AnalyticsEventTracker()
    }
}
