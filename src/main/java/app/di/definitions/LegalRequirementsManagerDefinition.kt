package app.di.definitions

import app.legal.LegalRequirementsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LegalRequirementsManagerDefinition : (Scope, ParametersHolder) -> LegalRequirementsManager {
  override fun invoke(scope: Scope, parameters: ParametersHolder): LegalRequirementsManager {
    // Receives the whole Ramen instance rather than one of its properties.
    return LegalRequirementsManager(
        ramen = scope.get(),
    )
  }
}
