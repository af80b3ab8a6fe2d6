package app.di.definitions

import ads.identity.Ramen
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TheirsDefinition : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
    // Calls b() on every invocation; the result is typed only as Any.
    return scope.get<Ramen>().theirs.b()
  }
}
