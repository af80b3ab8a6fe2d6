package app.di.definitions

import ads.identity.Ramen
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TheirsDefinition : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
    // Hands out Ramen's theirs service (a SetupService); the result is typed only as Any.
    return scope.get<Ramen>().theirs
  }
}
