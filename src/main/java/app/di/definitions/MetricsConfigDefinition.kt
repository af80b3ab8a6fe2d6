package app.di.definitions

import analytics.tracking.PicoEventTracker
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates a PicoEventTracker with no dependencies resolved from the scope.
 */
internal object MetricsConfigDefinition : Function2<Scope, DefinitionParameters, Any?> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Any {
        return PicoEventTracker()
    }
}
