package app.di.definitions

import legal.AgeRequirementUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are ignored; the legal requirements manager comes from scope.
 */
object AgeRequirementDefinition : (Scope, ParametersHolder) -> AgeRequirementUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): AgeRequirementUseCase {
    return AgeRequirementUseCase(
        legalRequirementsManager = scope.get(),
    )
  }
}
