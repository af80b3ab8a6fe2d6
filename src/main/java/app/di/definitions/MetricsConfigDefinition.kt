/*
 * Creates a new PicoEventTracker without dependencies; both the scope and the supplied parameters
 * go unused.
 */
package app.di.definitions

import analytics.tracking.PicoEventTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MetricsConfigDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return PicoEventTracker()
    }
}
