/*
 * Resolves Ramen from the Koin scope and returns its oracle property, which is read again on each
 * call.
 */
package app.di.definitions

import ads.identity.Ramen
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OracleSingleFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scopeContext: Scope,
        parameterBag: ParametersHolder
    ): Any {
        return scopeContext.get<Ramen>().oracle
    }
}
