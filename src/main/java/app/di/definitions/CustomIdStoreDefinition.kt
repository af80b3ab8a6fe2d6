package app.di.definitions

import app.customid.CustomIdManagerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates the CustomIdManagerImpl the concierge reads custom ids from; it takes no dependencies.
 */
internal object CustomIdStoreDefinition : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return CustomIdManagerImpl()
    }
}
