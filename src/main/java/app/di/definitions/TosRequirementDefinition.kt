package app.di.definitions

import legal.TosRequirementUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are ignored; the legal requirements manager comes from scope.
 */
object TosRequirementDefinition : (Scope, ParametersHolder) -> TosRequirementUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): TosRequirementUseCase {
    return TosRequirementUseCase(
        legalRequirementsManager = scope.get(),
    )
  }
}
