/*
 * Binds BillingStateFlows to the monopoly property of the Ramen instance resolved from scope;
 * parameters are ignored.
 */
package app.di.definitions

import ads.identity.Ramen
import app.monopoly.BillingStateFlows
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MonopolyDefinition : (Scope, ParametersHolder) -> BillingStateFlows {
  override fun invoke(scope: Scope, parameters: ParametersHolder): BillingStateFlows {
    return scope.get<Ramen>().monopoly
  }
}
