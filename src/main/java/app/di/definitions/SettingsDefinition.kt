/*
 * Collects every EventListener registered in the Koin container into one CompositeEventLogger; if
 * none is registered, the list is empty.
 */
package app.di.definitions

import analytics2.EventListener
import analytics.tracking.CompositeEventLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return CompositeEventLogger(p1.getKoin().getAll<EventListener>())
    }
}
