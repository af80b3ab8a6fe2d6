/*
 * Creates an OracleInitializer around the EventLogger resolved from the scope; the lookup throws
 * if no EventLogger is bound.
 */
package app.di.definitions

import analytics2.EventLogger
import app.legal.OracleInitializer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProjectStoreDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val eventLogger: EventLogger = p1.get(EventLogger::class, null, null)
        return OracleInitializer(eventLogger)
    }
}
