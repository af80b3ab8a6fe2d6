package app.di.definitions

import legal.PrivacyRequirementUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are ignored; the legal requirements manager comes from scope.
 */
object PrivacyRequirementDefinition : (Scope, ParametersHolder) -> PrivacyRequirementUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): PrivacyRequirementUseCase {
    return PrivacyRequirementUseCase(
        legalRequirementsManager = scope.get(),
    )
  }
}
