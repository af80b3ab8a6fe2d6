package app.di.definitions

import app.log.IdRepository
import concierge.ConciergeImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are ignored; the three id stores come from scope, in constructor order.
 */
object ConciergeDefinition : (Scope, ParametersHolder) -> IdRepository {
  override fun invoke(scope: Scope, parameters: ParametersHolder): IdRepository {
    return ConciergeImpl(
        internalIdStore = scope.get(),
        externalIdStore = scope.get(),
        customIdStore = scope.get(),
    )
  }
}
