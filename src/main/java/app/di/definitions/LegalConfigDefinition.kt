/*
 * Binds LegalRepository to the legal property of the Ramen instance in scope; parameters are
 * ignored.
 */
package app.di.definitions

import ads.identity.Ramen
import app.legal3.LegalRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LegalConfigDefinition : (Scope, ParametersHolder) -> LegalRepository {
  override fun invoke(scope: Scope, parameters: ParametersHolder): LegalRepository {
    return scope.get<Ramen>().legal
  }
}
