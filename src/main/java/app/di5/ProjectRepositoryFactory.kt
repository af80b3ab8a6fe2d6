/*
 * Builds the UrlConnectionFactory that DataModule exposes as UrlInputStreamFactory, with its one
 * dependency resolved from the scope by inferred type.
 */
package app.di5

import app.network.UrlConnectionFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProjectRepositoryFactory : Function2<Scope, ParametersHolder, UrlConnectionFactory> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UrlConnectionFactory {
        return UrlConnectionFactory(scope.get())
    }

}
