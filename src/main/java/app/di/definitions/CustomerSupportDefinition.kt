/*
 * Binds CustomerSupport to the customerSupport property of the Ramen instance in scope, so lookups
 * get that property's value rather than a separate construction.
 */
package app.di.definitions

import ads.identity.Ramen
import customersupport.CustomerSupport
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CustomerSupportDefinition : (Scope, ParametersHolder) -> CustomerSupport {
  override fun invoke(scope: Scope, parameters: ParametersHolder): CustomerSupport {
    return scope.get<Ramen>().customerSupport
  }
}
