/*
 * Builds a DefaultSupportEmailLauncher for Koin from the scope's app configuration and the
 * customerSupport property of the Ramen instance in scope; parameters are ignored.
 */
package app.di.definitions

import ads.identity.Ramen
import app.support.DefaultSupportEmailLauncher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppSettingsServiceDefinition : (Scope, ParametersHolder) -> DefaultSupportEmailLauncher {
  override fun invoke(scope: Scope, parameters: ParametersHolder): DefaultSupportEmailLauncher {
    return DefaultSupportEmailLauncher(
        appConfiguration = scope.get(),
        customerSupport = scope.get<Ramen>().customerSupport,
    )
  }
}
