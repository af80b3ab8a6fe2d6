/*
 * Builds an OracleAppConfigurationProvider around the OracleClient resolved from the Koin scope
 * and ignores caller parameters.
 */
package app.di.definitions

import app.oracle.api.OracleClient
import com.dormevan.splice.startup.ramen.OracleAppConfigurationProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StartupRamenFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        scopeContext: Scope,
        parameterBag: ParametersHolder
    ): Any {
        // This fails at resolution time if no OracleClient definition exists.
        return OracleAppConfigurationProvider(
            oracle = scopeContext.get<OracleClient>()
        )
    }
}
