package app.di.definitions

import legal.MarketingRequirementUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are ignored; the legal requirements manager comes from scope.
 */
object MarketingRequirementDefinition : (Scope, ParametersHolder) -> MarketingRequirementUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): MarketingRequirementUseCase {
    return MarketingRequirementUseCase(
        legalRequirementsManager = scope.get(),
    )
  }
}
