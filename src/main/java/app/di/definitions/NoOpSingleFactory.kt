/*
 * Returns the StandardDispatchers object itself, so every call yields the same instance, and the
 * scope and parameters go unused.
 */
package app.di.definitions

import concurrency.StandardDispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NoOpSingleFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scopeContext: Scope,
        parameterBag: ParametersHolder
    ): Any {
        return StandardDispatchers
    }
}
