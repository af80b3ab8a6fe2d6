/*
 * Koin definition that builds a CheckLegalRequirementsUseCaseImpl on the scope's legal
 * requirements manager.
 */
package app.di.definitions

import legal.CheckLegalRequirementsUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are ignored; the legal requirements manager comes from scope.
 */
object CheckLegalRequirementsDefinition : (Scope, ParametersHolder) -> CheckLegalRequirementsUseCaseImpl {
  override fun invoke(scope: Scope, parameters: ParametersHolder): CheckLegalRequirementsUseCaseImpl {
    // scope.get() takes its type from the named constructor parameter, and Koin throws if no
    // binding for that type exists.
    return CheckLegalRequirementsUseCaseImpl(
        legalRequirementsManager = scope.get(),
    )
  }
}
